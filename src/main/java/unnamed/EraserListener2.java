package unnamed;

/**
 * Receiver of the auto eraser view's strokes (EraserListenerImpl carries the auto eraser page).
 */
public interface EraserListener2 {
}
