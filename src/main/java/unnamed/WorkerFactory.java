package unnamed;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

/**
 * Creates one kind of worker; the app's component supplies everything but the context and the
 * parameters.
 */
public interface WorkerFactory {
    ListenableWorker create(Context context, WorkerParameters parameters);
}
