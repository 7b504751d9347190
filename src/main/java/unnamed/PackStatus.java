package unnamed;

/**
 * Where a pack stands with the messenger: not known yet, not added to it, or added.
 */
public enum PackStatus {
    UNKNOWN,
    NOT_ADDED,
    ADDED
}
