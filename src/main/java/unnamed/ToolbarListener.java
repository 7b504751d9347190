package unnamed;

import android.os.Bundle;
import android.view.View;

import es.garterio.stickereditor.MainActivity;
import es.garterio.stickereditor.model.StickerPack;
import es.garterio.stickereditor.model.StickerPackMetadata;

/**
 * Taps on my pack's toolbar, picked by kind. 0, the title: opens the pack's details for editing;
 * the edited details come back as request 1 with the "metadata" extra. 1, the navigation icon:
 * leaves the page as the back key does.
 */
public final class ToolbarListener implements View.OnClickListener {
    public final StickerPackFragment fragment;
    public final int kind;

    public ToolbarListener(StickerPackFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                StickerPack pack = fragment.getSelectedPack();
                if (pack == null) {
                    return;
                }
                PackEditFragment editFragment = new PackEditFragment();
                Bundle arguments = new Bundle();
                arguments.putParcelable("metadata", StickerPackMetadata.fromStickerPack(pack));
                arguments.putBoolean("isNew", false);
                editFragment.setArguments(arguments);
                editFragment.setTargetFragment(fragment, 1);
                ((MainActivity) fragment.requireActivity()).addFragment(editFragment);
                return;
            }
            default:
                fragment.finishAddingPack();
        }
    }
}
