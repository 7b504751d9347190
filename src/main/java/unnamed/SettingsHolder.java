/*
 * Holds a SettingsBuilder's values in final fields, copied one by one in the constructor. cache
 * alone is not taken from the builder: every holder gets its own new CacheStore, so two holders
 * built from one builder never share a cache.
 */
package unnamed;

public final class SettingsHolder {
    public final int maxRetries;
    public final int delayMillis;
    public final int timeoutMillis;
    public final CacheStore cache;
    public final OwnedValue adapterConfig;
    public final boolean enabled;
    public final boolean verbose;
    public final int pageSize;
    public final int maxItems;
    public final FlagPair listener;

    public SettingsHolder(SettingsBuilder h) {
        this.maxRetries = h.maxRetries;
        this.delayMillis = h.delayMillis;
        this.timeoutMillis = h.timeoutMillis;
        this.cache = new CacheStore();
        this.adapterConfig = h.adapterConfig;
        this.enabled = h.enabled;
        this.verbose = h.verbose;
        this.pageSize = h.pageSize;
        this.maxItems = h.maxItems;
        this.listener = h.listener;
    }
}
