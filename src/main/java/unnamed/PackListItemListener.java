/*
 * Handles taps on the packs screen. A pack tap stores the pack in the fragment's activity-scoped
 * StickerPackViewModel and then adds a StickerPackFragment. The settings menu item switches to
 * SettingsFragment.
 */
package unnamed;

import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import es.garterio.stickereditor.MainActivity;
import es.garterio.stickereditor.R;
import es.garterio.stickereditor.model.StickerPack;

/**
 * The packs screen's taps: a pack opens its page; the settings item opens the settings page.
 */
public final class PackListItemListener implements Toolbar.OnMenuItemClickListener {
    public final PackListFragment fragment;

    public PackListItemListener(PackListFragment fragment) {
        this.fragment = fragment;
    }

    public void onPackClick(StickerPack pack) {
        MainActivity activity = (MainActivity) fragment.requireActivity();
        // The pack is stored before the page is added. The view model is shared across the
        // activity, so it already holds the pack when the new page is created.
        fragment.stickerViewModel.setPack(pack);
        activity.addFragment(StickerPackFragment.newInstance());
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        if (item.getItemId() == R.id.settings_menu_item) {
            ((MainActivity) fragment.requireActivity()).switchFragment(SettingsFragment.class, true);
            return true;
        }
        // Returning false leaves every other menu item unhandled here.
        return false;
    }
}
