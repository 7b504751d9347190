package unnamed;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.ViewModel;

/**
 * An explore feed's rows: from its source (a Resource of entries) the default case of
 * UiDispatchRunnable builds the items, a header, the entries, and a house ad after the first
 * entry.
 */
public final class FeedViewModel extends ViewModel {
    public final LiveData source;
    public final MediatorLiveData items = new MediatorLiveData();

    public FeedViewModel(LiveData source) {
        this.source = source;
    }
}
