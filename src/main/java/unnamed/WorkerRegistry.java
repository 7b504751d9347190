package unnamed;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import java.util.Map;

/**
 * WorkManager's worker factory: the app's workers are made by their own factories; any other class
 * is left to WorkManager's default (null).
 */
public final class WorkerRegistry extends androidx.work.WorkerFactory {
    public final Map<Class<?>, WorkerFactory> factories;

    public WorkerRegistry(Map factories) {
        this.factories = factories;
    }

    @Override
    public ListenableWorker createWorker(Context appContext, String workerClassName, WorkerParameters workerParameters) {
        for (Map.Entry<Class<?>, WorkerFactory> entry : factories.entrySet()) {
            if (entry.getKey().getName().equals(workerClassName)) {
                return entry.getValue().create(appContext, workerParameters);
            }
        }
        return null;
    }
}
