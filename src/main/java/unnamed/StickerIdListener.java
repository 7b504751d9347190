package unnamed;

import android.net.Uri;

/**
 * Receives what the user chose for one sticker of a public pack: add its image to a pack of
 * mine, or report it by its id.
 */
public interface StickerIdListener {
    void onImageSelected(Uri uri);

    void reportSticker(String stickerId);
}
