package unnamed;

/**
 * What a stroke on the auto eraser's image does to the mask: nothing, keep (MASK) or erase
 * (CLEAR).
 */
public enum DrawMode {
    NONE,
    MASK,
    CLEAR
}
