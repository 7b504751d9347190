package unnamed;

/**
 * Part of the push SDK stand-in (the real push SDK is not served here): the lazy holder that
 * hands out the SDK's single instance.
 */
public final class StatementProvider {
    private PushSdk instance;

    public synchronized Object get() {
        if (instance == null) {
            instance = new PushSdk();
        }
        return instance;
    }
}
