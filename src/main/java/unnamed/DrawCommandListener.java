package unnamed;

/**
 * Set on the drawing layer's view to take its finished strokes (DrawCommandListenerImpl).
 */
public interface DrawCommandListener {
}
