package unnamed;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import es.garterio.stickereditor.repository.HouseAdRepository;

/**
 * The explore page of public packs: the feed in its sort order (SearchResultFunction case 2),
 * asked again on each refresh, and the house ads (UiDispatchRunnable 6). From both, the default
 * case of UiDispatchRunnable builds the rows (items): a header, the entries, and a house ad after
 * the first entry.
 */
public final class FeedViewModel extends FunctionSource {
    public final MutableLiveData<FeedOrder> sortOrder = new MutableLiveData<>();
    public final MutableLiveData<Boolean> refresh = new MutableLiveData<>(Boolean.TRUE);
    public final LiveData source;
    public final MutableLiveData ads = new MutableLiveData();
    public final MediatorLiveData items = new MediatorLiveData();
    public FeedObservable feed;

    public FeedViewModel(FeedRepository repository, HouseAdRepository adRepository) {
        SearchResultFunction function = new SearchResultFunction(this, repository, 2);
        source = Transformations.switchMap(refresh, trigger -> feed = (FeedObservable) function.invoke(trigger));
        adRepository.executors.networkExecutor.execute(new UiDispatchRunnable(adRepository, 6, ads));
        // Action 10 has no case of its own: it is the default case, the feed's rows.
        items.addSource(source, value -> new UiDispatchRunnable(this, 10, ads).run());
        items.addSource(ads, value -> new UiDispatchRunnable(this, 10, ads).run());
    }
}
