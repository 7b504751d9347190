/*
 * Binder stub for the app-event listener interface named in the constructor; it passes each
 * event's two strings unchanged to the wrapped EventLogger.
 */
package unnamed;

public final class AppEventListenerStub extends StubBase {
    public final EventLogger listener;

    @Override
    public final void onAppEvent(String name, String containerVersion) {
        listener.logEvent(name, containerVersion);
    }

    public AppEventListenerStub(EventLogger listener) {
        super("com.google.android.gms.ads.internal.client.IAppEventListener");
        this.listener = listener;
    }
}
