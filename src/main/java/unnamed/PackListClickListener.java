package unnamed;

import android.os.Bundle;
import android.view.View;

import es.garterio.stickereditor.MainActivity;
import es.garterio.stickereditor.model.StickerPackMetadata;

/**
 * The packs screen's buttons: kind 0 makes a new pack (its details page answers with request 1);
 * kind 1 asks for the e-mail of an account to restore (request 4).
 */
public final class PackListClickListener implements View.OnClickListener {
    public final PackListFragment fragment;
    public final int kind;

    public PackListClickListener(PackListFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 0) {
            PackEditFragment editFragment = new PackEditFragment();
            Bundle arguments = new Bundle();
            arguments.putParcelable("metadata", new StickerPackMetadata());
            arguments.putBoolean("isNew", true);
            editFragment.setArguments(arguments);
            editFragment.setTargetFragment(fragment, 1);
            ((MainActivity) fragment.requireActivity()).addFragment(editFragment);
        } else {
            fragment.startActivityForResult(new android.content.Intent(fragment.requireContext(), es.garterio.stickereditor.RestoreAccountActivity.class), 4);
        }
    }
}
