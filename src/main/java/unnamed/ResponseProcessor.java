package unnamed;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

/**
 * Data kept in the offline cache and refreshed from the server: UiDispatchRunnable 7 stores the
 * server's answer (apply) and then, through runner's main thread, DispatchRunnable 28 observes the
 * stored data (liveValue) again for the owner.
 */
public abstract class ResponseProcessor {
    public final TaskRunner runner;
    public final LiveData<Object> liveValue;

    public ResponseProcessor(TaskRunner runner, LiveData<Object> liveValue) {
        this.runner = runner;
        this.liveValue = liveValue;
    }

    /** Stores the server's answer in the cache (on a background thread). */
    public abstract void apply(Object payload);

    public abstract LifecycleOwner getOwner();

    /** Takes the stored data. */
    public abstract void onStored(Object value);
}
