package unnamed;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import es.garterio.stickereditor.model.Resource;
import es.garterio.stickereditor.model.Status;

/**
 * Clears the search page's loading flag once the search's result has arrived (whatever it is), and
 * then stops observing it.
 */
public final class SearchObserver implements Observer<Object> {
    public final SearchViewModel searchState;
    public final LiveData result;

    public SearchObserver(SearchViewModel searchState, LiveData result) {
        this.searchState = searchState;
        this.result = result;
    }

    @Override
    public void onChanged(Object value) {
        if (value instanceof Resource && ((Resource) value).status != Status.LOADING) {
            searchState.loading.setValue(Boolean.FALSE);
            result.removeObserver(this);
        }
    }
}
