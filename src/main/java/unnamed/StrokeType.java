package unnamed;

/**
 * The drawing page's kind of stroke: the pen (STYLO) or the eraser.
 */
public enum StrokeType {
    STYLO,
    ERASER
}
