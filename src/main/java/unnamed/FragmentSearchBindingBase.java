package unnamed;

import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;

import es.garterio.stickereditor.ui.common.ProgressBar;

public abstract class FragmentSearchBindingBase
        extends ViewDataBinding {

    public ListViewModel viewModel;
    public final ProgressBar progressBar;
    public final RecyclerView primaryList;
    public final RecyclerView secondaryList;
    public final SearchView searchView;
    public final MaterialToolbar toolbar;

    public FragmentSearchBindingBase(Object object, View view, ProgressBar progressBar, RecyclerView recyclerView, RecyclerView recyclerView2, SearchView searchView, MaterialToolbar materialToolbar) {
        super(object, view, 3);
        this.progressBar = progressBar;
        this.primaryList = recyclerView;
        this.secondaryList = recyclerView2;
        this.searchView = searchView;
        this.toolbar = materialToolbar;
    }

    public abstract void setViewModel(ListViewModel viewModel);
}
