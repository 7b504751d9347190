package unnamed;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import es.garterio.stickereditor.model.PublicStickerPack;
import es.garterio.stickereditor.model.Resource;
import es.garterio.stickereditor.model.StickerPack;

/**
 * The main screen's shared state: the user's packs (reloaded on request), the public pack being
 * viewed, the loading flag and the pack that is ready to be opened.
 */
public final class StickerPackViewModel extends ViewModel {
    public final StickerPackRepository repository;
    public final MutableLiveData<Boolean> reloadTrigger = new MutableLiveData<>(Boolean.TRUE);
    public final LiveData packs;
    public final MutableLiveData<Boolean> loading = new MutableLiveData<>(Boolean.FALSE);
    public final MutableLiveData<PublicStickerPack> selectedPack = new MutableLiveData<>();
    public final MutableLiveData<Boolean> contentVisible = new MutableLiveData<>(Boolean.FALSE);
    /** A public pack that is ready to be shown; MainActivity opens it. */
    public final MutableLiveData<PublicStickerPack> ready = new MutableLiveData<>();
    /** The user's pack open in StickerPackFragment. */
    public final MutableLiveData<StickerPack> packLiveData = new MutableLiveData<>();
    /** Set when my pack's page is left with the pack offered to the messenger. */
    public final MutableLiveData<Boolean> addPendingFlag = new MutableLiveData<>(Boolean.FALSE);
    /** The downloaded pack shown on its page (DownloadedPackFragment). */
    public final MutableLiveData<StickerPack> downloadedPack = new MutableLiveData<>();
    /** The download of a public pack into my packs; the public pack page follows it. */
    public final MutableLiveData<Resource<StickerPack>> status = new MutableLiveData<>();

    public StickerPackViewModel(StickerPackRepository repository) {
        this.repository = repository;
        packs = Transformations.switchMap(reloadTrigger, trigger -> repository.loadPacks(false));
    }

    public final void setPack(StickerPack pack) {
        packLiveData.setValue(pack);
    }

    public final void reload() {
        reloadTrigger.setValue(Boolean.TRUE);
    }
}
