/*
 * Holds one ConfigBuilder, created fresh with each holder.
 */
package unnamed;

public final class ConfigHolder {
    public final ConfigBuilder builder;

    public ConfigHolder() {
        ConfigBuilder builder = new ConfigBuilder();
        this.builder = builder;
    }
}
