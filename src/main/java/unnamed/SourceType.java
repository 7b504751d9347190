package unnamed;

/**
 * The in-app image sources a PickerFragment lists.
 */
public enum SourceType {
    MEMES,
    CUTOUTS
}
