/*
 * Turns one response delivered through LiveData into a Resource posted on the callback: on success
 * each API sticker pack becomes a StickerPack, otherwise the response's error message is posted
 * with no data. After handling a value it unregisters itself from the observed LiveData, so it
 * reacts to only the first emission.
 */
package unnamed;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import es.garterio.stickereditor.model.ApiStickerPack;
import es.garterio.stickereditor.model.Resource;
import es.garterio.stickereditor.model.StickerPack;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Observes the answer to verifyAccountRestore once: the account's packs as my packs, or the error.
 */
public final class AccountRestoreObserver implements Observer<Object> {
    public final MutableLiveData callback;
    public final LiveData subscription;

    public AccountRestoreObserver(MutableLiveData callback, LiveData observable) {
        this.callback = callback;
        this.subscription = observable;
    }

    @Override
    public final void onChanged(Object value) {
        // The cast throws ClassCastException if the emitted value is not an ApiResponse.
        ApiResponse res = (ApiResponse) value;
        if (res.isSuccessful()) {
            ArrayList publicPacks = new ArrayList();
            // A null body still counts as success and posts an empty list.
            if (res.body != null) {
                for (ApiStickerPack apiPack : (List<ApiStickerPack>) res.body) {
                    StickerPack pack = new StickerPack();
                    pack.identifier = apiPack.id;
                    pack.name = apiPack.name;
                    pack.publisher = apiPack.publisher;
                    pack.publisherEmail = apiPack.publisherEmail;
                    // Both identifier and publicIdentifier take the API id.
                    pack.publicIdentifier = apiPack.id;
                    pack.trayImageFile = "icon.png";
                    pack.trayLargeImageFile = apiPack.icon;
                    pack.stickers = Arrays.asList(apiPack.stickers);
                    pack.searchable = apiPack.searchable;
                    pack.updateToken = apiPack.updateToken;
                    publicPacks.add(pack);
                }
            }
            // postValue lets this run off the main thread.
            this.callback.postValue(Resource.success(publicPacks));
        } else {
            this.callback.postValue(Resource.error(res.errorMessage, null));
        }
        // Removing only after posting means later emissions from the same LiveData are ignored.
        this.subscription.removeObserver(this);
    }
}
