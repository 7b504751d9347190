package unnamed;

/**
 * The order of an explore list: Latest (the default) or Popular.
 */
public enum StickersOrder {
    Latest,
    Popular
}
