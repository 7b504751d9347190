package unnamed;

/**
 * An adapter of a grid that says which view types (row layouts) take a whole row.
 */
public interface FullSpanAware {
    boolean isFullSpan(int layoutResId);
}
