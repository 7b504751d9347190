package unnamed;

/**
 * Holds a {@link ValueStore} that alone decides equality and hash code.
 *
 */

public final class ValueHolder extends SingletonBase {

    public final ValueStore store = new ValueStore(false);

    @Override
    public final boolean equals(Object o) {
        // Equality and hashCode both depend only on store, which keeps them consistent.
        return o == this || o instanceof ValueHolder && ((ValueHolder) o).store.equals( store );
    }

    @Override
    public final int hashCode() {
        return store.hashCode();
    }
}
