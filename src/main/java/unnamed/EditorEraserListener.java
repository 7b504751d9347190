package unnamed;

/**
 * The listener the manual eraser's page gives its eraser view: it carries the page, whose
 * controller state the view's strokes change.
 */
public final class EditorEraserListener implements EraserListener {
    public final EditorController controller;

    public EditorEraserListener(EditorController controller) {
        this.controller = controller;
    }
}
