/*
 * Mutable holder pairing a notification builder with a flag that records whether a large icon is
 * set. It has plain accessors and no validation.
 */
package unnamed;

public final class NotificationBuilderState {
    private NotificationBuilder compatBuilder;
    private boolean hasLargeIcon;

    public final NotificationBuilder getCompatBuilder() {
        return compatBuilder;
    }

    public final void setCompatBuilder(NotificationBuilder compatBuilder) {
        this.compatBuilder = compatBuilder;
    }

    public final boolean getHasLargeIcon() {
        return hasLargeIcon;
    }

    public final void setHasLargeIcon(boolean hasLargeIcon) {
        this.hasLargeIcon = hasLargeIcon;
    }
}
