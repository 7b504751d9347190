package unnamed;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

/**
 * State of my pack's page: the chosen stickers, the pack's standing with the messenger, messages
 * for the user (string ids, shown once), and whether the page closes once the messenger has
 * taken the pack. That flag is kept in the saved state, as the messenger's screen may outlive
 * this process.
 */
public final class PackDetailViewModel extends ViewModel {
    public final SavedStateHandle flagStore;
    public final MutableLiveData<SelectionState> selectionLiveData = new MutableLiveData<>(new SelectionState(0L));
    public final MutableLiveData<PackStatus> packStatusLiveData = new MutableLiveData<>(PackStatus.UNKNOWN);
    public final MutableLiveData<Integer> packEvents = new MutableLiveData<>();
    public boolean closeAfterAdd;

    public PackDetailViewModel(SavedStateHandle flagStore) {
        this.flagStore = flagStore;
        this.closeAfterAdd = Boolean.TRUE.equals(flagStore.get("closeAfterAddToWhatsApp"));
    }

    /** Chooses the sticker slot, or drops it from the choice. */
    public final void toggleSelection(int index) {
        SelectionState selection = selectionLiveData.getValue();
        selectionLiveData.setValue(new SelectionState((selection == null ? 0L : selection.mask) ^ (1L << index)));
    }
}
