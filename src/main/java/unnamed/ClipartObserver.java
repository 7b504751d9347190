/*
 * Marker interface that adds no members to the BaseCallback it extends.
 */
package unnamed;

public interface ClipartObserver extends BaseCallback {
}
