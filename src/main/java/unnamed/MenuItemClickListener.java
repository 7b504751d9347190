/*
 * Turns a toolbar menu tap into a confirmation dialog that is aimed back at the owning fragment.
 * The fragment receives the user's answer under the request code set here.
 */
package unnamed;

import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import es.garterio.stickereditor.R;

/**
 * Menu items of a page's toolbar, picked by kind. 24, my pack's page: deleting the chosen
 * stickers (request 100) or the whole pack (request 101), each after the user confirms.
 */
public final class MenuItemClickListener implements Toolbar.OnMenuItemClickListener {
    public final int kind;
    public final Object target;

    public MenuItemClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        switch (kind) {
            // Kind 24 and every other kind share this branch, so target is always cast to
            // StickerPackFragment.
            case 24:
            default: {
                StickerPackFragment fragment = (StickerPackFragment) target;
                ConfirmDialogFragment confirmDialog;
                if (item.getItemId() == R.id.delete_stickers_menu_item) {
                    confirmDialog = ConfirmDialogFragment.newInstance(R.string.delete_stickers_question, null);
                    // The fragment tells the two confirmations apart only by this request code and
                    // the one below, so they must stay distinct.
                    confirmDialog.setTargetFragment(fragment, StickerPackFragment.REQUEST_PERMISSION);
                } else if (item.getItemId() == R.id.delete_pack_menu_item) {
                    confirmDialog = ConfirmDialogFragment.newInstance(R.string.delete_pack_question, null);
                    confirmDialog.setTargetFragment(fragment, StickerPackFragment.REQUEST_DELETE_PACK);
                } else {
                    // Returning false leaves any other item to the toolbar's other handling.
                    return false;
                }
                // The dialog is shown on the fragment's parent manager with no tag, so it survives
                // recreation alongside the fragment.
                confirmDialog.show(fragment.getParentFragmentManager(), null);
                return true;
            }
        }
    }
}
