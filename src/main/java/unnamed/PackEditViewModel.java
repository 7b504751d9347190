package unnamed;

import android.view.View;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * State of the pack details form (fragment_edit_metadata, bound two-way by FormBindingImpl):
 * the four metadata fields, the save button's text and action, and whether it is enabled.
 */
public final class PackEditViewModel extends ViewModel {
    public final MutableLiveData<String> name = new MutableLiveData<>();
    public final MutableLiveData<String> publisher = new MutableLiveData<>();
    public final MutableLiveData<String> publisherEmail = new MutableLiveData<>();
    public final MutableLiveData<Boolean> searchable = new MutableLiveData<>();
    public final MutableLiveData<String> buttonText = new MutableLiveData<>();
    public final MutableLiveData<View.OnClickListener> saveAction = new MutableLiveData<>();
    /** The save button is always enabled: the form checks none of its fields. */
    public final LiveData<Boolean> buttonEnabled = new MutableLiveData<>(Boolean.TRUE);
    /** Observed by PackEditFragment. */
    public final MutableLiveData<Object> events = new MutableLiveData<>();
}
