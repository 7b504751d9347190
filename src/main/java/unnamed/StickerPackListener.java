package unnamed;

import es.garterio.stickereditor.model.ApiStickerPack;
import es.garterio.stickereditor.model.Resource;
import es.garterio.stickereditor.model.StickerPack;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class StickerPackListener implements ResultListener {
    public final FontCallback callback;
    public final Observable subscription;

    public StickerPackListener(FontCallback callback, Observable observable) {
        this.callback = callback;
        this.subscription = observable;
    }

    @Override
    public final void onResult(Object value) {
        ApiResponse res = (ApiResponse) value;
        if (res.isSuccessful()) {
            ArrayList publicPacks = new ArrayList();
            // Null data still posts success, with an empty list.
            if (res.data != null) {
                for (ApiStickerPack apiPack : (List<ApiStickerPack>) res.data) {
                    StickerPack pack = new StickerPack();
                    pack.identifier = apiPack.id;
                    pack.name = apiPack.name;
                    pack.publisher = apiPack.publisher;
                    pack.publisherEmail = apiPack.publisherEmail;
                    // Both identifiers take the API id.
                    pack.publicIdentifier = apiPack.id;
                    // The tray image name is always "icon.png"; the API icon goes to the large
                    // tray image.
                    pack.trayImageFile = "icon.png";
                    pack.trayLargeImageFile = apiPack.icon;
                    // Fixed-size list backed by the API array.
                    pack.stickers = Arrays.asList(apiPack.stickers);
                    pack.searchable = apiPack.searchable;
                    pack.updateToken = apiPack.updateToken;
                    publicPacks.add(pack);
                }
            }
            this.callback.postResult(Resource.success(publicPacks));
        } else {
            this.callback.postResult(Resource.error(res.error, null));
        }
        // Runs after both success and error, so this listener handles exactly one result.
        this.subscription.removeObserver(this);
    }
}
