package unnamed;

/**
 * An item with an id plus icon and text strings.
 */
public interface IconTextItem {
    String getIcon();

    String getId();

    String getText();
}
