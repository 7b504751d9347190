package unnamed;

/**
 * A row of the source chooser's list; its layout is its view type.
 */
public interface ListItem {
    int getLayoutId();
}
