/*
 * Makes one AppComponent and three worker factories over it, so every worker draws on the
 * component's singletons; build returns that same component on each call.
 */
package unnamed;

import es.garterio.stickereditor.MagicStickerEditor;

/**
 * Builds the app's component, and the worker factories that WorkManager reaches through the
 * application.
 */
public final class ApplicationComponent {
    public final AppComponent component;
    public final WorkerFactory syncWorkerFactory;
    public final WorkerFactory keepAliveWorkerFactory;
    public final DeleteWorkerFactory deleteWorkerFactory;

    public ApplicationComponent(AppModule module, MagicStickerEditor application) {
        // The component is made first because each factory keeps it to reach its providers when a
        // worker is created.
        component = new AppComponent(module, application);
        syncWorkerFactory = new AssistedWorkerFactory(component, 0);
        keepAliveWorkerFactory = new AssistedWorkerFactory(component, 1);
        deleteWorkerFactory = new DeleteWorkerFactory(component);
    }

    public AppComponent build() {
        return component;
    }
}
