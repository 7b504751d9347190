package unnamed;

import androidx.lifecycle.MediatorLiveData;

/**
 * The list of a cached explore feed or search, as Resources, made by its publisher; it can ask the
 * publisher for the list's next page.
 */
public final class FeedObservable extends MediatorLiveData<Object> {
    public final ResponseProcessor publisher;

    public FeedObservable(ResponseProcessor publisher) {
        this.publisher = publisher;
    }

    public void loadNextPage() {
        publisher.loadNextPage();
    }
}
