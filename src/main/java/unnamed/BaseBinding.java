/*
 * Keeps the list and its pull-to-refresh container, which the constructor receives once and never
 * changes. It also keeps two boxed flags that a concrete binding sets through setLoading and
 * setRefreshing.
 */
package unnamed;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Generated binding base of fragment_explore_page_packs (FragmentExplorePagePacksBinding): the list in a
 * SwipeRefreshLayout and the loading/refreshing variables.
 */
public abstract class BaseBinding extends ViewDataBinding {
    public final RecyclerView recyclerView;
    public final SwipeRefreshLayout refreshLayout;
    /**
     * Boxed, so null stands for "not yet set", which is distinct from false.
     */
    public Boolean loading;
    public Boolean refreshing;

    public BaseBinding(Object bindingComponent, View root, RecyclerView recyclerView,
            SwipeRefreshLayout refreshLayout) {
        // The 0 is the count of observable fields this binding watches, so ViewDataBinding
        // registers no field-change listeners for it.
        super(bindingComponent, root, 0);
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }

    public abstract void setLoading(Boolean loading);

    public abstract void setRefreshing(Boolean refreshing);
}
