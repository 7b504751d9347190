/*
 * Checked exception thrown when a native image routine reports failure.
 */
package es.garterio.bge;

public class NativeCallException extends Exception {
    public NativeCallException() {
        super();
    }

    public NativeCallException(final String msg) {
        super(msg);
    }
}
