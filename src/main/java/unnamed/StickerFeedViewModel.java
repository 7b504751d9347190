package unnamed;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

/**
 * The explore page of public stickers: the sticker feed in its sort order (SearchResultFunction
 * case 3), asked again on each refresh.
 */
public final class StickerFeedViewModel extends FunctionSource {
    public final MutableLiveData<StickersOrder> sortOrder = new MutableLiveData<>();
    public final MutableLiveData<Boolean> refresh = new MutableLiveData<>(Boolean.TRUE);
    public final LiveData source;
    public FeedObservable feed;

    public StickerFeedViewModel(FeedRepository repository) {
        SearchResultFunction function = new SearchResultFunction(this, repository, 3);
        source = Transformations.switchMap(refresh, trigger -> feed = (FeedObservable) function.invoke(trigger));
    }
}
