/*
 * Builds a worker for WorkManager from the component: both workers take the application, the API
 * and the packs DAO, fetched from the DoubleCheck providers when the worker is created.
 */
package unnamed;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import es.garterio.stickereditor.sync.KeepAliveWorker;
import es.garterio.stickereditor.sync.SyncWorker;

/**
 * Factory of the workers that need the API and the packs DAO: kind 0 builds SyncWorker, kind 1
 * KeepAliveWorker.
 */
public final class AssistedWorkerFactory implements WorkerFactory {
    public final AppComponent component;
    public final int kind;

    public AssistedWorkerFactory(AppComponent component, int kind) {
        this.component = component;
        this.kind = kind;
    }

    @Override
    public ListenableWorker create(Context context, WorkerParameters parameters) {
        // Only kind 0 is tested; every other kind yields KeepAliveWorker.
        if (kind == 0) {
            return new SyncWorker(context, parameters, component.application, component.stickerApiProvider.get(), component.stickerPackDaoProvider.get());
        }
        return new KeepAliveWorker(context, parameters, component.application, component.stickerApiProvider.get(), component.stickerPackDaoProvider.get());
    }
}
