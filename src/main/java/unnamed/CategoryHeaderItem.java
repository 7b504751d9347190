package unnamed;

import es.garterio.stickereditor.R;

/**
 * A category title of the source chooser; a clickable one opens the category (its position is
 * the in-app source: 2 memes, otherwise cutouts).
 */
public final class CategoryHeaderItem implements ListItem {
    public int titleId;
    public boolean clickable;
    public int position;

    @Override
    public final int getLayoutId() {
        return R.layout.chooser_item_header;
    }
}
