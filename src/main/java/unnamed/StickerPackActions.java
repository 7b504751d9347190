package unnamed;

import android.content.Context;
import android.widget.Toast;

import es.garterio.stickereditor.R;

/**
 * Messages about my packs.
 */
public final class StickerPackActions {
    /** Tells the user that the messenger shows the changes made to the pack once it reloads it. */
    public static void showWarning(Context context, String identifier) {
        Toast.makeText(context, R.string.pack_changed_warning, Toast.LENGTH_LONG).show();
    }
}
