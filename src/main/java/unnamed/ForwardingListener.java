/*
 * Passes ad shown and ad dismissed events on to a replaceable delegate, and drops them while the
 * delegate is null. Both methods synchronize on this.
 */
package unnamed;

public final class ForwardingListener extends ListenerBase implements AdEventListener {
    public AdEventListener delegate;

    @Override
    public final synchronized void onAdDismissed() {
        if (this.delegate != null) {
            this.delegate.onAdDismissed();
        }
    }

    @Override
    public final synchronized void onAdShown() {
        if (this.delegate != null) {
            this.delegate.onAdShown();
        }
    }
}
