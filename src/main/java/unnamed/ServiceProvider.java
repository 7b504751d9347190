package unnamed;

public final class ServiceProvider implements Provider2 {
    /**
     * One shared instance. Each new ServiceProvider wraps a fresh factory in its own lazy holder.
     */
    public static final ServiceProvider INSTANCE = new ServiceProvider();
    public final DoubleCheckProvider lazyValue;

    public ServiceProvider() {
        ServiceInstanceFactory factory = new ServiceInstanceFactory();
        this.lazyValue = new DoubleCheckProvider(factory);
    }

    @Override
    public final Object get() {
        return (ServiceInstance) this.lazyValue.value;
    }
}
