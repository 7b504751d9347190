/*
 * Supplies an integer read from a flag and disposes released handles; ALTERNATE and DEFAULT are
 * two separately built instances with identical behaviour.
 */
package unnamed;

import java.util.List;

public final class CurrentValueProvider implements FlagSupplier, ReleaseCallback {
    public static final CurrentValueProvider ALTERNATE;
    public static final CurrentValueProvider DEFAULT;

    static {
        CurrentValueProvider alternate = new CurrentValueProvider();
        ALTERNATE = alternate;
        CurrentValueProvider defaultProvider = new CurrentValueProvider();
        DEFAULT = defaultProvider;
    }

    @Override
    public Object getCurrentOffset() {
        List list = ExperimentFlags.ALL;
        ((DefaultFlagSource) (FlagSource) FlagSourceProvider.INSTANCE.get()).getClass();
        // The flag's Long is narrowed to int, so values outside the int range keep only their low
        // 32 bits.
        return Integer.valueOf((int) ((Long) DefaultFlagSource.VALUE_FLAG.read()).longValue());
    }

    @Override
    public void release(Object obj) {
        ((ResourceHandle) obj).dispose();
    }
}
