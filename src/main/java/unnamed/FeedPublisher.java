package unnamed;

import androidx.lifecycle.LiveData;

import es.garterio.stickereditor.model.PublicSticker;
import es.garterio.stickereditor.model.PublicStickerPack;
import es.garterio.stickereditor.model.Resource;
import es.garterio.stickereditor.model.Status;

import java.util.ArrayList;
import java.util.List;

/**
 * One explore feed (latest or popular packs or stickers) kept in the offline cache of the
 * repository's dao: StickerTask 8 stores a feed of stickers and StickerTask 9 a feed of packs. The
 * feed is asked from the server on every start; its first page replaces the stored feed, and the
 * next pages (from_id: the last entry shown) are added to the list shown.
 */
public final class FeedPublisher extends ResponseProcessor {
    public final FeedRepository repository;
    public final String type;
    /** 1 for a feed of packs, 0 for a feed of stickers. */
    public final int kind;
    public final FeedObservable output;
    private boolean pageLoading;
    private boolean lastPage;

    public FeedPublisher(FeedRepository repository, TaskRunner executors, String type, int kind) {
        super(executors);
        this.repository = repository;
        this.type = type;
        this.kind = kind;
        this.output = liveValue;
        start();
    }

    @Override
    public LiveData loadFromCache() {
        return kind == 1 ? repository.dao.getFeedPacks(type) : repository.dao.getFeedStickers(type);
    }

    @Override
    public boolean shouldFetch(Object stored) {
        return true;
    }

    @Override
    public LiveData<ApiResponse> createCall() {
        return page(null);
    }

    @Override
    public void saveResponse(Object payload) {
        new StickerTask(this, null, type, (List) payload, kind == 1 ? 9 : 8).run();
    }

    private LiveData<ApiResponse> page(String fromId) {
        String language = ThemeResolver.getLanguageCode(repository.context);
        return (LiveData) (kind == 1 ? repository.api.getPackList(type, fromId, language)
                : repository.api.getStickerList(type, fromId, language));
    }

    @Override
    public void loadNextPage() {
        Resource current = (Resource) output.getValue();
        if (pageLoading || lastPage || current == null || current.status != Status.SUCCESS
                || current.data == null || ((List) current.data).isEmpty()) {
            return;
        }
        List shown = (List) current.data;
        Object last = shown.get(shown.size() - 1);
        String fromId = last instanceof PublicStickerPack ? ((PublicStickerPack) last).identifier : ((PublicSticker) last).identifier;
        LiveData<ApiResponse> answer = page(fromId);
        pageLoading = true;
        output.addSource(answer, response -> {
            output.removeSource(answer);
            pageLoading = false;
            if (!response.isSuccessful() || response.body == null) {
                return;
            }
            List next = (List) response.body;
            lastPage = next.isEmpty();
            List all = new ArrayList(shown);
            all.addAll(next);
            output.setValue(Resource.success(all));
        });
    }
}
