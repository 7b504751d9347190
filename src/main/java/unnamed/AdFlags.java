/*
 * Declares six flag definitions as static constants built once at class load, each from a string
 * key and a default value: five long flags and one boolean.
 */
package unnamed;

public abstract class AdFlags {
    public static final FlagDefinition contentAgeWeight = FlagDefinition.defineLong("gads:content_age_weight", 1L);
    /**
     * The only boolean flag here; it defaults to true.
     */
    public static final FlagDefinition enableContentFetching = FlagDefinition.defineBoolean("gads:enable_content_fetching", true);
    public static final FlagDefinition fingerprintNumber = FlagDefinition.defineLong("gads:fingerprint_number", 10L);
    public static final FlagDefinition contentLengthWeight = FlagDefinition.defineLong("gads:content_length_weight", 1L);
    public static final FlagDefinition minContentLen = FlagDefinition.defineLong("gads:min_content_len", 11L);
    public static final FlagDefinition sleepSec = FlagDefinition.defineLong("gads:sleep_sec", 10L);
}
