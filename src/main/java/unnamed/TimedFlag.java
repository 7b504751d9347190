/*
 * Pairs a mutable boolean flag with a millisecond timestamp.
 */
package unnamed;

public final class TimedFlag {
    public boolean active;

    public long timestampMillis;
}
