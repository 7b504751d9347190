package unnamed;

import android.content.Intent;

import es.garterio.stickereditor.R;

/**
 * A source of the source chooser that another app gives (camera, gallery): its title and icon,
 * and the intent that starts it.
 */
public final class AppSourceItem implements ListItem {
    public int titleId;
    public int iconId;
    public Intent intent;

    @Override
    public final int getLayoutId() {
        return R.layout.chooser_item_activity;
    }
}
