/*
 * Stateless zero-argument function that returns 60000 on every call; INSTANCE lets callers share
 * one object.
 */
package unnamed;

public final class DefaultTimeoutProvider
        extends Lambda
        implements Function0 {

    public static final DefaultTimeoutProvider INSTANCE = new DefaultTimeoutProvider();

    public DefaultTimeoutProvider() {
        super(0);
    }

    @Override
    public final Integer invoke() {
        return 60000;
    }
}
