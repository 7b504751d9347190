/*
 * Supplies Flags.intFlag narrowed to int, and on a VideoEndEvent tells the ad view's video
 * lifecycle callbacks that the video ended.
 */
package unnamed;

import android.os.RemoteException;

import java.util.List;

public final class VideoEndNotifier implements FlagSupplier, ObjectConsumer {
    public static final VideoEndNotifier instance = new VideoEndNotifier();
    public static final VideoEndNotifier secondaryInstance = new VideoEndNotifier();

    @Override
    public final Object provide() {
        List list = ExperimentFlags.all;
        FlagsHolder.supplier.get();
        // The long is cast to int, so a value outside the int range wraps.
        return (int) ((Long) Flags.intFlag.get()).longValue();
    }

    @Override
    public final void accept(Object event) {
        VideoController controller = ((VideoEndEvent) event).adView.getVideoController();
        VideoLifecycleCallbacks callbacks = null;
        if (controller != null) {
            // A RemoteException here leaves callbacks null, so nothing is called.
            try {
                callbacks = controller.getLifecycleCallbacks();
            } catch (RemoteException unused) {
            }
        }
        if (callbacks != null) {
            try {
                callbacks.onVideoEnd();
            } catch (RemoteException e) {
                // Failure is logged rather than rethrown, so accept never throws RemoteException.
                AdLogger.warn("Unable to call onVideoEnd()", e);
            }
        }
    }
}
