package unnamed;

/**
 * The drawing page's kind of stroke.
 */
public enum ColorStyle {
    STYLO
}
