package unnamed;

import androidx.lifecycle.MutableLiveData;

import java.util.List;

/**
 * The rows of the pack chooser: a header, the user's packs or a message when there are none, and
 * a status row (SwitchTask 17).
 */
public final class StickerListController {
    public final MutableLiveData<List> items = new MutableLiveData<>();
}
