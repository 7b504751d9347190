package unnamed;

import android.view.View;

/**
 * Told by StickerContainer when a layer is tapped (null: a tap beside every layer) and when a
 * layer was dropped on the delete area and removed.
 */
public interface StickerListener {
    void onStickerTapped(View view);

    void onStickerRemoved();
}
