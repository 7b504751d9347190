package unnamed;

/**
 * A list row that only shows a message, such as the one for an empty section.
 */
public final class MessageItem {
    public final String message;

    public MessageItem(String message) {
        this.message = message;
    }
}
