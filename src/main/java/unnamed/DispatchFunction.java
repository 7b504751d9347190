/*
 * Switchable function and predicate over sticker-editor model objects. apply maps packs, memes and
 * URIs to identifiers, URIs, list items or fresh requests. test filters memes, non-empty strings,
 * packs below the sticker limit and exported activities.
 */
package unnamed;

import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.TextUtils;

import es.garterio.stickereditor.model.ClipartCategory;
import es.garterio.stickereditor.model.Meme;
import es.garterio.stickereditor.model.PublicStickerPack;
import es.garterio.stickereditor.model.StickerPack;

import java.util.function.Function;
import java.util.function.Predicate;

// Every method picks its behaviour from the type given at construction.
public final class DispatchFunction implements Function<Object, Object>, Predicate<Object> {
    public final int type;

    public DispatchFunction(int type) {
        this.type = type;
    }

    @Override
    public final Object apply(Object value) {
        // Types 13 and 15 behave the same. Any other type, including 7, 10 and 11, treats the
        // value as a Uri and wraps it in a new request.
        switch (this.type) {
            case 6:
                return ClipartCategory.getAssetUri((String) value);
            case 8:
                return ((PublicStickerPack) value).identifier;
            case 9:
                return ((StickerPack) value).identifier;
            case 12:
                StickerPack stickerPack = (StickerPack) value;
                StickerPackItem item = new StickerPackItem();
                item.pack = stickerPack;
                return item;
            case 13:
                return ((Meme) value).getImageUri();
            case 14:
                return (Uri) value;
            case 15:
                return ((Meme) value).getImageUri();
            case 16:
                // This builds a new request with the same URI and the flag set to false.
                return new UriRequest(((UriRequest) value).uri, false);
            default:
                return new UriRequest((Uri) value, false);
        }
    }

    @Override
    public final boolean test(Object value) {
        // Any type other than 7, 10 or 11 expects a ResolveInfo and accepts only exported
        // activities; a null activityInfo is rejected.
        switch (this.type) {
            case 7:
                return ((Meme) value).isPublic();
            case 10:
                return !TextUtils.isEmpty((String) value);
            case 11:
                StickerPack stickerPack = (StickerPack) value;
                // The comparison is strict, so a pack holding exactly STICKER_LIMIT stickers fails
                // the test.
                return stickerPack.getStickerCount() < PackChooserDialog.STICKER_LIMIT;
            default:
                ActivityInfo activityInfo = ((ResolveInfo) value).activityInfo;
                return activityInfo != null && activityInfo.exported;
        }
    }
}
