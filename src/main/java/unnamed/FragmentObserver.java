package unnamed;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import es.garterio.stickereditor.model.StickerPack;
import es.garterio.stickereditor.model.StickerPackMetadata;

/**
 * Events of a page's view model, picked by kind. 10, the pack details form: saved details go to
 * the page that opened the form as an OK result with the "metadata" extra. A new pack ("isNew")
 * is made from them and stored first, and the form closes itself; an existing pack's page stores
 * the details and closes the form.
 */
public final class FragmentObserver implements Observer<Object> {
    public final int kind;
    public final Object target;

    public FragmentObserver(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onChanged(Object event) {
        switch (kind) {
            case 10:
            default: {
                if (event == null) {
                    return;
                }
                PackEditFragment fragment = (PackEditFragment) target;
                fragment.viewModel.events.setValue(null);
                StickerPackMetadata metadata = (StickerPackMetadata) event;
                if (fragment.requireArguments().getBoolean("isNew", false)) {
                    StickerPack pack = StickerPack.createEmpty(metadata.name, metadata.publisher);
                    metadata.toStickerPack(pack);
                    fragment.packStore.save(pack);
                    fragment.getParentFragmentManager().popBackStack();
                }
                Intent data = new Intent();
                data.putExtra("metadata", metadata);
                Fragment resultTarget = fragment.getTargetFragment();
                if (resultTarget != null) {
                    resultTarget.onActivityResult(fragment.getTargetRequestCode(), Activity.RESULT_OK, data);
                }
            }
        }
    }
}
