package unnamed;

/**
 * Receiver of the auto eraser view's strokes (AutoEraserListenerImpl carries the auto eraser page).
 */
public interface AutoEraserListener {
}
