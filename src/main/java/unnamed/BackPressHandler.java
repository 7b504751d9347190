package unnamed;

/**
 * Marks the pages of MainActivity that may be left with the back key.
 */
public interface BackPressHandler {
}
