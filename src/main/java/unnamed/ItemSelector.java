package unnamed;

/**
 * A list with one selected item: a tap (DispatchingClickListener 6) selects the row's item, binds
 * the old and the new row again and tells the selection listener.
 */
public abstract class ItemSelector extends BindingListAdapter {
    public Object selectedItem;
    public ItemSelectionListener selectionListener;
}
