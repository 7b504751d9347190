/*
 * Shared provider whose get returns the instance field of a DoubleCheckProvider wrapping a
 * ProviderFactory, cast to BatteryTracker.
 */
package unnamed;

public final class SingletonProvider
        implements Provider2 {

    public static final SingletonProvider INSTANCE =
            new SingletonProvider();

    public final DoubleCheckProvider delegate;

    public SingletonProvider() {
        this.delegate = new DoubleCheckProvider(
                new ProviderFactory());
    }

    @Override
    public final Object get() {
        return (BatteryTracker) delegate.instance;
    }
}
