/*
 * Declares a single dispose operation for objects whose resources can be released.
 */
package unnamed;

public interface Disposable {
    void dispose();
}
