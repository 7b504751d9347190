package unnamed;

/**
 * A result that an editor action reports through ResourceObserver.
 */
public final class CutoutResult {
}
