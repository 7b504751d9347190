package unnamed;

/**
 * Holds cache size settings derived from the maximum heap size.
 */
public abstract class MemoryConfig {
    public static volatile MemoryCache sharedInstance;

    public static final int BUFFER_SIZE = 384;

    /**
     * Memory cache size, derived from the maximum heap size
     */
    public static final int maxSize;

    /* Configure cache size */
    static {
        long bytes = Runtime.getRuntime().maxMemory();
        // Clamped to int range, since maxMemory is a long.
        int maxMemory = bytes > 0x7fffffff ? 0x7fffffff : (int) bytes;
        // Dividing before multiplying keeps this within int range. A 256 MiB heap gives 192 MiB.
        if (maxMemory > 16 * 0x100000) maxSize = maxMemory / 4 * 3;
        else maxSize = maxMemory / 2;
    }
}
