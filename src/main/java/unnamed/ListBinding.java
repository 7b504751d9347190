package unnamed;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding base shared by the two manager screens (fragment_cutout_manager and
 * fragment_download_manager), which have the same views and variables: the list, and whether it
 * is loading or empty.
 */
public abstract class ListBinding extends ViewDataBinding {
    public final RecyclerView recyclerView;
    public boolean loading;
    public boolean empty;

    public ListBinding(Object bindingComponent, View root, RecyclerView recyclerView) {
        super(bindingComponent, root, 0);
        this.recyclerView = recyclerView;
    }

    public abstract void setLoading(boolean loading);

    public abstract void setEmpty(boolean empty);
}
