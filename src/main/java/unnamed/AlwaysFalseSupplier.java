/*
 * Zero-argument function that returns Boolean.FALSE on every invoke call; INSTANCE is a shared,
 * ready-made instance.
 */
package unnamed;

public final class AlwaysFalseSupplier extends Lambda implements Function0 {
    public static final AlwaysFalseSupplier INSTANCE = new AlwaysFalseSupplier();

    public AlwaysFalseSupplier() {
        super(0);
    }

    @Override
    public final Boolean invoke() {
        return Boolean.FALSE;
    }
}
