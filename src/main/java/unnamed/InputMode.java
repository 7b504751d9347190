package unnamed;

/**
 * What a drag on the eraser view draws: nothing, a lasso, or a foreground or background stroke.
 */
public enum InputMode {
    NONE,
    LASSO,
    FOREGROUND,
    BACKGROUND
}
