package unnamed;

import android.content.Context;

import androidx.fragment.app.Fragment;

import es.garterio.segm.NativeSegm;
import es.garterio.stickereditor.R;

/**
 * The auto-eraser's segmenter: one native handle kept for the process and released under memory
 * pressure (MagicStickerEditor.onTrimMemory).
 */
public final class Segmenter {
    /** The native handle, or null; read and written under the class lock. */
    public static Long modelHandle;
    /** The side, in pixels, of the square the segmentation model works on (SwitchTask 11). */
    public static final int SIZE = 256;

    public static void release(long handle) {
        NativeSegm.releaseSegmenter(handle);
    }

    /** The e-mail of the account whose packs were restored, or null. */
    public static String getAccount(Context context) {
        return context.getSharedPreferences(context.getPackageName(), 0).getString("account_email", null);
    }

    public static void saveAccount(Context context, String email) {
        context.getSharedPreferences(context.getPackageName(), 0).edit().putString("account_email", email).apply();
    }

    /** After a result, the packs screen shows its settings item again as the account now says. */
    public static void handleActivityResult(Fragment fragment, int requestCode, int resultCode) {
        if (fragment instanceof PackListFragment && ((PackListFragment) fragment).binding != null
                && ((PackListFragment) fragment).binding.value != null) {
            ((FragmentHomeBinding) ((PackListFragment) fragment).binding.value).toolbar.getMenu()
                    .findItem(R.id.settings_menu_item)
                    .setVisible(getAccount(fragment.requireContext()) != null || android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M);
        }
    }
}
