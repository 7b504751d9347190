/*
 * Keeps selected items in insertion order, with duplicates dropped.
 */
package unnamed;

import java.util.LinkedHashSet;

public abstract class SelectableFragment extends BaseFragment {
    public final LinkedHashSet selectedItems = new LinkedHashSet();
}
