package unnamed;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import java.util.List;

/**
 * The search page: the packs found for the query (SearchResultFunction's default case, which also
 * keeps the loading flag), and the past searches.
 */
public final class SearchViewModel extends FunctionSource {
    public final MutableLiveData<Boolean> loading = new MutableLiveData<>(Boolean.FALSE);
    public final MutableLiveData<String> query = new MutableLiveData<>();
    public final LiveData results;
    public final LiveData<List<String>> history;

    public SearchViewModel(FeedRepository repository) {
        SearchResultFunction function = new SearchResultFunction(this, repository, 5);
        results = Transformations.switchMap(query, text -> (LiveData) function.invoke(text));
        history = repository.dao.getSearchHistory();
    }
}
