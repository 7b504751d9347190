/*
 * Receives callbacks when a SubscriberCore is added, removed or changed.
 */
package unnamed;

public interface SubscriptionListener {
    void onSubscriptionAdded(SubscriberCore sub);
    void onSubscriptionRemoved(SubscriberCore sub);
    void onSubscriptionChanged(SubscriberCore sub, SubscriptionChangeEventType event);
}
