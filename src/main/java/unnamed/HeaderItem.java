package unnamed;

/**
 * A list's section header row: its id, its title and whether it can be tapped.
 */
public final class HeaderItem {
    public final int id;
    public final String title;
    public final boolean clickable;

    public HeaderItem(int id, String title, boolean clickable) {
        this.id = id;
        this.title = title;
        this.clickable = clickable;
    }
}
