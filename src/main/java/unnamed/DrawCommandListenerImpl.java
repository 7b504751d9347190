package unnamed;

/**
 * The drawing page's DrawCommandListener: the view pushes its strokes to the page's command stack
 * and tells its view model while a stroke is drawn.
 */
public final class DrawCommandListenerImpl implements DrawCommandListener {
    public final EditorFragment2 fragment;

    public DrawCommandListenerImpl(EditorFragment2 fragment) {
        this.fragment = fragment;
    }
}
