package unnamed;

/**
 * Receives the clicks of a binding's views through BindingClickListener, by source id.
 */
public interface BindingClickCallback {
    void selectTool(int sourceId);
}
