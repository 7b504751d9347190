package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.function.BiConsumer;

/**
 * The app's executors: one thread for files and the database, a small pool for network calls and
 * the main thread. One instance is shared through the app's component.
 */
public final class TaskRunner {
    public final Executor fileExecutor;
    public final Executor networkExecutor;
    public final Executor mainThread;

    public TaskRunner() {
        this(Executors.newSingleThreadExecutor(), Executors.newFixedThreadPool(3), new MainThreadExecutor());
    }

    public TaskRunner(Executor fileExecutor, Executor networkExecutor, Executor mainThread) {
        this.fileExecutor = fileExecutor;
        this.networkExecutor = networkExecutor;
        this.mainThread = mainThread;
    }

    /**
     * Runs the task on the executor and hands its result, or its failure, to the callback on the
     * main thread.
     */
    public static <T> void execute(Executor executor, Callable<T> task, TaskCallback<T> callback) {
        Handler handler = new Handler(Looper.getMainLooper());
        executor.execute(() -> {
            try {
                T result = task.call();
                handler.post(() -> callback.onComplete(result));
            } catch (Exception e) {
                handler.post(() -> callback.onError(e));
            }
        });
    }

    /**
     * Runs the task on the executor and hands (result, null), or (null, failure), to the callback
     * on the main thread.
     */
    public static <T> void execute(Executor executor, Callable<T> task, BiConsumer<? super T, ? super Throwable> callback) {
        Handler handler = new Handler(Looper.getMainLooper());
        executor.execute(() -> {
            try {
                T result = task.call();
                handler.post(() -> callback.accept(result, null));
            } catch (Exception e) {
                handler.post(() -> callback.accept(null, e));
            }
        });
    }

    public static <T> void runAsync(Executor executor, Callable<T> task, TaskCallback<T> callback) {
        execute(executor, task, callback);
    }

    /** Receives a task's outcome on the main thread. */
    public interface TaskCallback<T> {
        void onComplete(T result);

        void onError(Exception e);
    }

    static final class MainThreadExecutor implements Executor {
        private final Handler handler = new Handler(Looper.getMainLooper());

        @Override
        public void execute(Runnable command) {
            handler.post(command);
        }
    }
}
