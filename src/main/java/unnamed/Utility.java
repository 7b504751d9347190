/*
 * Holds no state; its public constructor takes an r90 value only to reach the private no-argument
 * one.
 */
package unnamed;

public final class Utility {

    private Utility() {}

    public Utility(r90 constructorMarker) {
        this();
    }
}
