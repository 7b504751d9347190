package unnamed;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Transformations;

import es.garterio.stickereditor.model.PublicStickerPack;
import es.garterio.stickereditor.model.SearchPacksResult;

import java.util.ArrayList;
import java.util.List;

/**
 * One pack search of the explore page, answered from the offline cache in store.dao: SwitchTask
 * 14 reads the stored search for a query and SwitchTask 15 stores a search's packs. The server is
 * asked only for a query that has no stored search.
 */
public final class SearchPublisher extends ResponseProcessor {
    public final FeedRepository store;
    public final String query;
    public final FeedObservable output;

    public SearchPublisher(FeedRepository store, TaskRunner executors, String query) {
        super(executors);
        this.store = store;
        this.query = query;
        this.output = liveValue;
        start();
    }

    /** The stored search's packs, in the order the server gave them; null without a stored search. */
    @Override
    public LiveData loadFromCache() {
        MediatorLiveData<SearchPacksResult> search = new MediatorLiveData<>();
        new SwitchTask(14, this, query, search).run();
        return Transformations.switchMap(search, result -> result == null || result.packIds == null ? ObservableHelper.of(null)
                : Transformations.map(store.dao.getPacks(result.packIds), packs -> {
                    List<PublicStickerPack> ordered = new ArrayList<>(packs);
                    ordered.sort((a, b) -> result.packIds.indexOf(a.identifier) - result.packIds.indexOf(b.identifier));
                    return ordered;
                }));
    }

    @Override
    public boolean shouldFetch(Object stored) {
        return stored == null;
    }

    @Override
    public LiveData<ApiResponse> createCall() {
        return (LiveData) store.api.searchPacks(query, ThemeResolver.getLanguageCode(store.context));
    }

    @Override
    public void saveResponse(Object payload) {
        new SwitchTask(this, query, (List) payload, 15).run();
    }
}
