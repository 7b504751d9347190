package unnamed;

/**
 * The manual eraser's tool: none, lasso, magic brush or flood fill.
 */
public enum WorkMode {
    NONE,
    LASSO,
    MAGIC,
    FLOOD_FILL
}
