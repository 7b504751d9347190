/*
 * Immutable value pairing a user agent string with a list of used dates. Both fields take part in
 * equality, hashing and the printed form.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class HeartBeatResult {
    public final String userAgent;
    public final List usedDates;

    /**
     * userAgent must be non-null or the constructor throws NullPointerException; usedDates is
     * stored exactly as passed, with no null check.
     */
    public HeartBeatResult(ArrayList usedDates, String userAgent) {
        if (userAgent != null) {
            this.userAgent = userAgent;
            this.usedDates = usedDates;
            return;
        }
        throw new NullPointerException("Null userAgent");
    }

    @Override
    public final boolean equals(Object obj) {
        boolean equal = true;
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof HeartBeatResult)) {
            return false;
        }
        HeartBeatResult heartBeatResult = (HeartBeatResult) obj;
        String otherUserAgent = heartBeatResult.userAgent;
        if (!this.userAgent.equals(otherUserAgent) || !this.usedDates.equals(heartBeatResult.usedDates)) {
            equal = false;
        }
        return equal;
    }

    @Override
    public final int hashCode() {
        // Each field hash is mixed with the multiplier 1000003 in the usual value-class pattern,
        // and the trailing XOR with 0 leaves the result unchanged. A null usedDates would throw
        // here and in equals.
        return (((this.userAgent.hashCode() ^ 1000003) * 1000003) ^ this.usedDates.hashCode()) ^ 0;
    }

    @Override
    public final String toString() {
        return "HeartBeatResult{userAgent=" + this.userAgent + ", usedDates=" + this.usedDates + "}";
    }
}
