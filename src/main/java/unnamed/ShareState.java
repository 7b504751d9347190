package unnamed;

/**
 * A result that an editor action reports through ResourceObserver; the editor's jobs give it its
 * content.
 */
public final class ShareState {
}
