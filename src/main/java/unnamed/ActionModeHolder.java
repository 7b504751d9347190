package unnamed;

/**
 * The action mode a SelectionFragment started for its chosen items (SelectionObserver), kept while
 * items stay chosen.
 */
public final class ActionModeHolder {
    public final SelectionFragment fragment;
    public final Object mode;

    public ActionModeHolder(SelectionFragment fragment, Object mode) {
        this.fragment = fragment;
        this.mode = mode;
    }
}
