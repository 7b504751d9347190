package unnamed;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

import es.garterio.stickereditor.model.PublicStickerPack;
import es.garterio.stickereditor.model.Resource;
import es.garterio.stickereditor.model.Status;

/**
 * Observers of pack values, picked by kind. 0 to 2: PublicPackFragment's observers;
 * 7: StickerPackRepository.toResultLiveData, which passes each value on to its MediatorLiveData
 * as a successful Resource.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class PackObserver implements Observer<Object> {
    public final Object owner;
    public final int kind;
    public final Object target;

    public PackObserver(Object owner, int kind) {
        this(owner, kind, null);
    }

    public PackObserver(Object owner, int kind, Object target) {
        this.owner = owner;
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onChanged(Object value) {
        switch (kind) {
            case 0:
                // My packs changed: the public pack's status is checked again.
                ((PublicPackFragment) owner).checkPackStatus();
                return;
            case 1: {
                PublicPackFragment fragment = (PublicPackFragment) owner;
                PublicStickerPack pack = (PublicStickerPack) value;
                ((PublicPackAdapter) fragment.adapterBinding.value).setPack(pack);
                if (pack != null) {
                    ((FragmentDetailBinding) fragment.binding.value).toolbar.setTitle(pack.name);
                }
                fragment.checkPackStatus();
                return;
            }
            case 2: {
                // A finished download: the pack is now one of mine.
                Resource resource = (Resource) value;
                if (resource != null && resource.status == Status.SUCCESS) {
                    ((FragmentDetailBinding) ((PublicPackFragment) owner).binding.value).setPackStatus(PackStatus.NOT_ADDED);
                }
                return;
            }
            case 7:
                ((MediatorLiveData) target).setValue(Resource.success(value));
                return;
            default:
                throw new IllegalStateException("kind " + kind);
        }
    }
}
