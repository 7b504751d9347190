/*
 * Builds DeleteWorker for WorkManager, passing the component's application and asking the
 * component's provider for a StickerApi each time a worker is created.
 */
package unnamed;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import es.garterio.stickereditor.sync.DeleteWorker;

/**
 * Factory of DeleteWorker.
 */
public final class DeleteWorkerFactory implements WorkerFactory {
    public final AppComponent component;

    public DeleteWorkerFactory(AppComponent component) {
        this.component = component;
    }

    @Override
    public ListenableWorker create(Context context, WorkerParameters parameters) {
        return new DeleteWorker(context, parameters, component.application, component.stickerApiProvider.get());
    }
}
