/*
 * Maps three ErrorType ordinals to case numbers 1 to 3, and every other constant's slot stays 0.
 */
package unnamed;

public abstract class ErrorTypeSwitchMap {
    public static final int[] $EnumSwitchMapping$0;

    static {
        // The array is sized by values().length, so every ordinal is a valid index.
        int[] mapping = new int[ErrorType.values().length];
        mapping[ErrorType.RETRYABLE.ordinal()] = 1;
        mapping[ErrorType.UNAUTHORIZED.ordinal()] = 2;
        mapping[ErrorType.MISSING.ordinal()] = 3;
        $EnumSwitchMapping$0 = mapping;
    }
}
