/*
 * Callbacks for an in-app message's lifecycle: before and after display and dismissal, page
 * changes, and actions taken on a preview or on the message.
 */
package unnamed;

public interface InAppMessageListener {
    void onMessageWillDisplay(InAppMessage message);
    void onMessageWillDismiss(InAppMessage message);
    void onMessageWasDisplayed(InAppMessage message);
    void onMessageWasDismissed(InAppMessage message);
    void onMessagePageChanged(InAppMessage message, MessagePage page);
    void onMessageActionOccurredOnPreview(InAppMessage message, MessageAction action);
    void onMessageActionOccurredOnMessage(InAppMessage message, MessageAction action);
}
