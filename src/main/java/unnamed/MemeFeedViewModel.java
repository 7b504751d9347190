package unnamed;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

/**
 * The explore page of memes: the public memes, latest or most voted first (SearchResultFunction
 * case 1), asked again on each refresh.
 */
public final class MemeFeedViewModel extends FunctionSource {
    public final MutableLiveData<VotesOrder> sortOrder = new MutableLiveData<>();
    public final MutableLiveData<Boolean> refresh = new MutableLiveData<>(Boolean.TRUE);
    public final LiveData source;

    public MemeFeedViewModel(MemeRepository memes) {
        SearchResultFunction function = new SearchResultFunction(this, memes, 1);
        source = Transformations.switchMap(refresh, trigger -> (LiveData) function.invoke(trigger));
    }
}
