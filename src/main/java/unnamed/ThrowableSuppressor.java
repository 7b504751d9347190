/*
 * Attaches one throwable to another as suppressed through a reflected method, and supplies a
 * DefaultPlatformStrategy.
 */
package unnamed;

import java.lang.reflect.Method;

public class ThrowableSuppressor {
    public PlatformStrategy createStrategy() {
        return new DefaultPlatformStrategy();
    }

    public void addSuppressed(Throwable cause, Throwable exception) {
        try {
            NullChecks.checkNotNullParameter(cause, "cause");
            NullChecks.checkNotNullParameter(exception, "exception");
            Method method = ThrowableReflection.addSuppressedMethod;
            // When the reflected method is null, the call does nothing.
            if (method != null) {
                method.invoke(cause, exception);
            }
        } catch (Throwable thrown) {
            // Any failure, including the wrapper exception from invoke, is rethrown as caught.
            throw rethrowUnchecked(thrown);
        }
    }

    // Rethrows any throwable, checked or not, without declaring it
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
