package unnamed;

import androidx.lifecycle.LiveData;

import es.garterio.stickereditor.model.Resource;

import java.util.Collection;

/**
 * Data kept in the offline cache and refreshed from the server. The result (liveValue) gives the
 * stored data (loadFromCache) as a Resource: loading while the server is asked, then success. The
 * server's answer is stored by UiDispatchRunnable 7 (saveResponse, on the file thread); then, on the main
 * thread, DispatchRunnable 28 feeds the result from the stored data again (onStored). When the
 * server cannot answer, what the cache holds is the result; an empty cache gives an error.
 */
public abstract class ResponseProcessor {
    public final TaskRunner runner;
    public final FeedObservable liveValue = new FeedObservable(this);

    public ResponseProcessor(TaskRunner runner) {
        this.runner = runner;
    }

    /** Loads the stored data, then asks the server when shouldFetch says so. */
    protected final void start() {
        liveValue.setValue(Resource.loading(null));
        LiveData stored = loadFromCache();
        liveValue.addSource(stored, data -> {
            liveValue.removeSource(stored);
            if (shouldFetch(data)) {
                fetch(stored);
            } else {
                liveValue.addSource(stored, this::onStored);
            }
        });
    }

    private void fetch(LiveData stored) {
        LiveData<ApiResponse> answer = createCall();
        liveValue.addSource(stored, data -> liveValue.setValue(Resource.loading(data)));
        liveValue.addSource(answer, response -> {
            liveValue.removeSource(answer);
            liveValue.removeSource(stored);
            if (response.isSuccessful() && response.body != null) {
                runner.fileExecutor.execute(new UiDispatchRunnable(this, 7, response));
            } else {
                String message = response.errorMessage != null ? response.errorMessage : "HTTP " + response.code;
                liveValue.addSource(stored, data -> liveValue.setValue(data == null || data instanceof Collection && ((Collection) data).isEmpty()
                        ? Resource.error(message, data) : Resource.success(data)));
            }
        });
    }

    /** Stores the server's answer in the cache (on the file thread). */
    public abstract void saveResponse(Object payload);

    /** The stored data, given again whenever the cache changes. */
    public abstract LiveData loadFromCache();

    public abstract boolean shouldFetch(Object stored);

    /** The server call whose answer refreshes the cache. */
    public abstract LiveData<ApiResponse> createCall();

    /** Fetches the page after the ones shown; lists that the server gives whole have none. */
    public void loadNextPage() {
    }

    /** Takes the stored data as the result. */
    public void onStored(Object value) {
        liveValue.setValue(Resource.success(value));
    }
}
