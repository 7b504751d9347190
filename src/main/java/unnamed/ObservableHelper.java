package unnamed;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

/**
 * LiveData helpers.
 */
public final class ObservableHelper {
    private ObservableHelper() {
    }

    /** A LiveData that holds this value from the start. */
    public static LiveData of(Object value) {
        return new MutableLiveData<>(value);
    }
}
