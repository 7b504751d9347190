/*
 * Wires the search page's views to two view models: its own SearchViewModel and the
 * activity-scoped StickerPackViewModel. Submitting a query writes it to viewModel.query. Clearing
 * the box writes the empty text, which brings the history list back. The results observer fills
 * the results list and switches which of the two lists is visible. The history observer feeds the
 * second adapter.
 */
package unnamed;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.SearchView;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import es.garterio.stickereditor.R;
import es.garterio.stickereditor.model.PublicStickerPack;
import es.garterio.stickereditor.model.Resource;

import java.util.List;

/**
 * The search page of MainActivity: a query submitted in the search box lists the public packs
 * found (kept in the offline cache with the query, which joins the past searches). With an empty
 * query the past searches show; tapping one searches it again. A pack's row opens the public
 * pack's page. Back clears the query first (BackCallback's default case).
 */
public class SearchFragment extends BaseFragment {
    public static final String TAG = "search";
    public ViewModelFactory viewModelFactory;
    public OwnedValue binding;
    public SearchViewModel viewModel;
    public StickerPackViewModel sharedModel;
    public final BackCallback backPressedCallback = new BackCallback(8, this, true);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Passing this fragment as the lifecycle owner removes the callback automatically when the
        // fragment is destroyed.
        requireActivity().getOnBackPressedDispatcher().addCallback(this, backPressedCallback);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_search, container, false).getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Reads back the binding that onCreateView inflated and that DataBindingUtil registered on
        // the root view.
        FragmentSearchBinding search = DataBindingUtil.getBinding(view);
        binding = new OwnedValue(this, search);
        viewModel = new ViewModelProvider(this, viewModelFactory).get(SearchViewModel.class);
        // Scoped to the activity, so the pack set on ready is seen by every fragment of that
        // activity that asks for the same model.
        sharedModel = new ViewModelProvider(requireActivity(), viewModelFactory).get(StickerPackViewModel.class);
        search.setLifecycleOwner(getViewLifecycleOwner());
        search.setViewModel(viewModel);

        // The cast assumes the results adapter only ever holds PublicStickerPack items.
        ExploreAdapter results = new ExploreAdapter(this, item -> sharedModel.ready.setValue((PublicStickerPack) item));
        // Calling setQuery with submit set to true fires onQueryTextSubmit below, so a tapped past
        // search takes the same path as a typed one.
        ExploreAdapter history = new ExploreAdapter(this, item -> search.searchView.setQuery((String) item, true));
        search.primaryList.setAdapter(results);
        // Kept hidden until a results update arrives while the query is non-empty.
        search.primaryList.setVisibility(View.GONE);
        search.secondaryList.setAdapter(history);
        search.searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                viewModel.query.setValue(query);
                search.searchView.clearFocus();
                // Returning true marks the submit as handled, so SearchView does not run its own
                // default submit action.
                return true;
            }

            @Override
            public boolean onQueryTextChange(String text) {
                // Only an emptied box updates the query; typed text waits for a submit, so no
                // search runs on each keystroke. A false return leaves SearchView's default text
                // handling in place.
                if (TextUtils.isEmpty(text)) {
                    viewModel.query.setValue(text);
                }
                return false;
            }
        });
        viewModel.results.observe(getViewLifecycleOwner(), value -> {
            Resource resource = (Resource) value;
            // A null resource passes null to the adapter instead of a list.
            results.submit(resource != null ? (List) resource.data : null);
            // Visibility follows the current query, not the resource. For example, the query
            // "cats" shows the results and hides the history, while an empty or null query shows
            // the history.
            boolean searching = !TextUtils.isEmpty(viewModel.query.getValue());
            search.primaryList.setVisibility(searching ? View.VISIBLE : View.GONE);
            search.secondaryList.setVisibility(searching ? View.GONE : View.VISIBLE);
        });
        viewModel.history.observe(getViewLifecycleOwner(), history::submit);
    }
}
