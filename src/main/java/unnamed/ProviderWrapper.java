/*
 * Supplies the holder's current value, read again on each get and cast to ClientConfig, which
 * throws if the holder contains another type.
 */
package unnamed;

public final class ProviderWrapper implements ValueSupplier {
    public final ValueHolder source;

    public ProviderWrapper(ValueHolder source) {
        this.source = source;
    }

    @Override
    public final Object get() {
        ValueHolder source = this.source;
        Object value = source.value;
        return (ClientConfig) value;
    }

}
