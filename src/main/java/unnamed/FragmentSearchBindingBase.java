/*
 * Abstract base of the search screen's binding. It holds the view model and the five views that
 * its subclass casts out of the mapped array, and it leaves setViewModel to that subclass.
 */
package unnamed;

import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;

import es.garterio.stickereditor.ui.common.ProgressBar;

public abstract class FragmentSearchBindingBase
        extends ViewDataBinding {

    public SearchViewModel viewModel;
    public final ProgressBar progressBar;
    public final RecyclerView primaryList;
    public final RecyclerView secondaryList;
    public final SearchView searchView;
    public final MaterialToolbar toolbar;

    public FragmentSearchBindingBase(Object bindingComponent, View root, ProgressBar progressBar, RecyclerView primaryList, RecyclerView secondaryList, SearchView searchView, MaterialToolbar toolbar) {
        // The 3 is the count of observable slots; FragmentSearchBinding registers its loading
        // LiveData in slot 0.
        super(bindingComponent, root, 3);
        this.progressBar = progressBar;
        this.primaryList = primaryList;
        this.secondaryList = secondaryList;
        this.searchView = searchView;
        this.toolbar = toolbar;
    }

    public abstract void setViewModel(SearchViewModel viewModel);
}
