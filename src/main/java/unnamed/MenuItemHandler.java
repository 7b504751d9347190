package unnamed;

import android.net.Uri;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import es.garterio.stickereditor.R;

/**
 * The public pack page's actions: its toolbar menu (report the pack, confirmed first, under
 * request 5) and a tapped sticker (shown with its actions).
 */
public final class MenuItemHandler implements Toolbar.OnMenuItemClickListener {
    public final PublicPackFragment fragment;

    public MenuItemHandler(PublicPackFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        if (item.getItemId() == R.id.report_pack_menu_item) {
            ConfirmDialogFragment confirmDialog = ConfirmDialogFragment.newInstance(R.string.report_pack, null);
            confirmDialog.setTargetFragment(fragment, 5);
            confirmDialog.show(fragment.getParentFragmentManager(), null);
            return true;
        }
        return false;
    }

    /** Shows the tapped sticker with its actions (PublicStickerPage.onStickerClick). */
    public final void onStickerClick(String sticker, Uri uri) {
        fragment.onStickerClick(sticker, uri);
    }
}
