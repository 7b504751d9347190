/*
 * Watches an observed value and has the activity open it as a public sticker pack when it is not
 * null.
 */
package unnamed;

import androidx.lifecycle.Observer;

import es.garterio.stickereditor.MainActivity;
import es.garterio.stickereditor.model.PublicStickerPack;

/**
 * Kind 0: opens the public pack that the shared view model reports ready.
 */
public final class ViewModelObserver implements Observer<Object> {
    public final MainActivity activity;
    public final int kind;

    public ViewModelObserver(MainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onChanged(Object value) {
        // Null values are skipped, so only a non-null value opens a pack.
        if (value != null) {
            activity.openStickerPack((PublicStickerPack) value);
        }
    }
}
