/*
 * Supplies the fixed description text this matcher reports.
 */
package unnamed;

public abstract class NoneCharMatcher extends CharMatcherBase {

    @Override
    public final String toString() {
        return "CharMatcher.none()";
    }
}
