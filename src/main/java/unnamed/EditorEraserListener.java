package unnamed;

/**
 * The listener the manual eraser's page gives its eraser view: it carries the page, whose
 * state the view's strokes change.
 */
public final class EditorEraserListener implements EraserListener {
    public final EraserFragment fragment;

    public EditorEraserListener(EraserFragment fragment) {
        this.fragment = fragment;
    }
}
