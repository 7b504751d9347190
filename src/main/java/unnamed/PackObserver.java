package unnamed;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

import es.garterio.stickereditor.model.Resource;

/**
 * Observers of pack values, picked by kind. 0 to 2: StickerEditorFragment2's observers;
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
            case 7:
                ((MediatorLiveData) target).setValue(Resource.success(value));
                return;
            default:
                throw new IllegalStateException("kind " + kind);
        }
    }
}
