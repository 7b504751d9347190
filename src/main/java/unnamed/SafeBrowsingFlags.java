/*
 * Holds one boolean flag, "gads:safe_browsing:debug", which defaults to false.
 */
package unnamed;

public abstract class SafeBrowsingFlags {
    public static final FlagDefinition debugFlag = FlagDefinition.booleanFlag("gads:safe_browsing:debug", false);
}
