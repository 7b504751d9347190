package unnamed;

import android.os.Handler;

import java.util.concurrent.ExecutorService;

/**
 * The manual eraser's flood fill: the native eraser's handle (FloodFillBackgroundEraser.begin),
 * with a worker thread and the main thread's handler for its jobs.
 */
public final class FloodFillState {
    public ExecutorService executor;
    public Handler handler;
    public long handle;
}
