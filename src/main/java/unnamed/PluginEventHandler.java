/*
 * Base class for handlers bound to a host. Subclasses implement handleEvent and initialize and may
 * override the empty hooks. The constructor takes the host's context and a resolved package name,
 * and holds the host only through a WeakReference, so dispatchPrecacheEvent sends nothing once the
 * host is gone. postEvent posts its arguments as a task on the main-thread handler.
 */
package unnamed;

import android.content.Context;

import java.lang.ref.WeakReference;
import java.util.HashMap;

public abstract class PluginEventHandler {
    public final Context context;
    public final String packageName;
    public final WeakReference hostRef;

    public abstract boolean handleEvent(String eventName);

    public abstract void initialize();

    public void onStateChanged(int state) {
    }

    public void onProgress(int progress) {
    }

    public void onError(int error) {
    }

    public void onComplete(int complete) {
    }

    /**
     * Both request checks ignore the extra arguments and decide only by handleEvent.
     */
    public boolean canHandleRequest(String request, String[] strings) {
        return handleEvent(request);
    }

    public boolean canHandleRequestWithQuery(String query, String[] strings, DeferredRunnable deferredRunnable) {
        return handleEvent(query);
    }

    public void onReset() {
    }

    public PluginEventHandler(TimedTarget host) {
        this.context = host.getContext();
        this.packageName = ServiceHub.instance.utils.resolvePackageName(context, host.getVersionInfo().version);
        this.hostRef = new WeakReference<>(host);
    }

    public final void postEvent(String eventType, String param1, String param2, String param3) {
        MainThread.handler.post(new PrecacheEventTask(this, eventType, param1, param2, param3));
    }

    public static void dispatchPrecacheEvent(PluginEventHandler pluginEventHandler, HashMap eventData) {
        EventReceiver host = (TimedTarget) pluginEventHandler.hostRef.get();
        if (host != null) {
            host.sendEvent("onPrecacheEvent", eventData);
        }
    }
}
