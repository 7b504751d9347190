package unnamed;

/**
 * The drawing page's DrawCommandListener: the view pushes its strokes to the page's command stack
 * and tells its view model while a stroke is drawn.
 */
public final class DrawCommandListenerImpl implements DrawCommandListener {
    public final DrawingFragment fragment;

    public DrawCommandListenerImpl(DrawingFragment fragment) {
        this.fragment = fragment;
    }
}
