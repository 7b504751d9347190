/*
 * Flag supplier whose get returns a stored Boolean flag value; two independent instances are kept
 * as constants.
 */
package unnamed;

import java.util.List;

public final class SettingsFlagSource implements FlagSupplier, ItemConsumer {

    public static final SettingsFlagSource instance = new SettingsFlagSource();

    public static final SettingsFlagSource alternateInstance = new SettingsFlagSource();

    @Override
    public Object get() {
        List list = FlagList.items;
        // The getClass call throws NullPointerException when the thread-local is unset, before the
        // flag is read.
        ThreadLocalWrapper config = (ThreadLocalWrapper) ThreadLocalHolder.threadLocal.get();
        ((FlagStore) config).getClass();
        return ((Boolean) FlagStore.instance.getValue()).booleanValue();
    }

    @Override
    public void accept(Object value) {
        ConsumedItem item = (ConsumedItem) value;
    }
}
