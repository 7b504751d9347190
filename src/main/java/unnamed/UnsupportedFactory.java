/*
 * Reports no message type as supported; createSerializer always throws IllegalStateException, so
 * callers must check isSupported first.
 */
package unnamed;

public final class UnsupportedFactory implements MessageInfoSource {

    @Override
    public final boolean isSupported(Class messageType) {
        return false;
    }

    @Override
    public final MessageInfoFactory createSerializer(Class messageType) {
        throw new IllegalStateException("This should never be called.");
    }
}
