/*
 * Lets a caller store a callback and ask whether one is set.
 */
package unnamed;

public interface CallbackHolder {
    boolean getHasCallback();
    void set(Object callback);
}
