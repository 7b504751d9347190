package unnamed;

import es.garterio.stickereditor.R;

/**
 * A line of description text in the source chooser.
 */
public final class DescriptionItem implements ListItem {
    public int titleId;

    @Override
    public final int getLayoutId() {
        return R.layout.chooser_item_label;
    }
}
