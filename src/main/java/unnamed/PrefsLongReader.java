/*
 * Acts as a flag supplier whose provide reads ExperimentFlags.all and FlagsHolder.supplier before
 * returning Flags.longFlag as a long, and as a consumer whose accept flushes a PendingWork.
 */
package unnamed;

import java.util.List;

public final class PrefsLongReader implements FlagSupplier, ObjectConsumer {
    public static final PrefsLongReader instance = new PrefsLongReader();
    public static final PrefsLongReader secondaryInstance = new PrefsLongReader();

    @Override
    public final Object provide() {
        List list = ExperimentFlags.all;
        FlagsHolder.supplier.get();
        return ((Long) Flags.longFlag.get()).longValue();
    }

    @Override
    public final void accept(Object work) {
        ((PendingWork) work).flush();
    }
}
