package unnamed;

/**
 * Receiver of the eraser view's results (EditorEraserListener carries the editor controller).
 */
public interface EraserListener {
}
