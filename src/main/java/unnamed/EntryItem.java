package unnamed;

import java.util.List;

/**
 * An entry's row in an explore feed: the feed's list and the entry's index in it.
 */
public final class EntryItem {
    public final List list;
    public final int index;

    public EntryItem(List list, int index) {
        this.list = list;
        this.index = index;
    }
}
