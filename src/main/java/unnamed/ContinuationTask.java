package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Callable;

/**
 * Kind 24: runs the task where it is executed, then hands its result to the callback on the main
 * thread.
 */
public final class ContinuationTask implements Runnable {
    public final Callable task;
    public final int kind;
    public final AccountCallback callback;

    public ContinuationTask(Callable task, int kind, AccountCallback callback) {
        this.task = task;
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public void run() {
        Object result;
        try {
            result = task.call();
        } catch (Exception e) {
            result = new ApiResponse(-1, null, e.getMessage());
        }
        Object response = result;
        new Handler(Looper.getMainLooper()).post(() -> callback.onResult((ApiResponse) response));
    }
}
