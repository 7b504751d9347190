/*
 * Base for components that count themselves on a shared host: construction increments
 * createdCount, and initialize may run once, calling doInitialize before incrementing
 * initializedCount.
 */
package unnamed;

public abstract class InitializableComponent extends ComponentBase {
    public boolean initialized;

    public InitializableComponent(ComponentHost componentHost) {
        super(componentHost);

        host.createdCount++;
    }

    public final void checkInitialized () {
        if (!initialized) {
            throw new IllegalStateException("Not initialized");
        }
    }

    public final void initialize() {
        if (initialized) {
            throw new IllegalStateException("Can't initialize twice");
        }

        // If doInitialize throws, the flag and the count stay unchanged, so a retry is allowed.
        doInitialize();

        host.initializedCount++;
        initialized = true;
    }

    public abstract boolean doInitialize();
}
