package unnamed;

/**
 * Told by an ItemSelector when another item was selected.
 */
public interface ItemSelectionListener {
    void onItemSelected(Object item);
}
