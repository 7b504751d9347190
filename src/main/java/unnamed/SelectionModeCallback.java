/*
 * SelectionFragment creates one of these and hands it to startSupportActionMode when its chosen
 * count turns positive. Ending the mode calls back into clearSelection, which sets the count back
 * to zero.
 */
package unnamed;

import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.view.ActionMode;

import es.garterio.stickereditor.R;

/**
 * The action mode of a SelectionFragment: its delete item deletes the chosen items; however the
 * mode ends, the choice is cleared.
 */
public final class SelectionModeCallback implements ActionMode.Callback {
    public final SelectionFragment fragment;

    public SelectionModeCallback(SelectionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onCreateActionMode(ActionMode mode, Menu menu) {
        mode.getMenuInflater().inflate(R.menu.selection_menu, menu);
        return true;
    }

    @Override
    public final boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        // False: the menu inflated at creation is never changed afterwards.
        return false;
    }

    @Override
    public final boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        if (item.getItemId() != R.id.delete_selected_menu_item) {
            return false;
        }
        fragment.deleteSelected();
        // This runs after deleteSelected because finishing calls onDestroyActionMode, which clears
        // the chosen keys that deleting still needs.
        mode.finish();
        return true;
    }

    @Override
    public final void onDestroyActionMode(ActionMode mode) {
        fragment.clearSelection();
    }
}
