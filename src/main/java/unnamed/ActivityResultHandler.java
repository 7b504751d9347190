package unnamed;

import android.content.Intent;

/**
 * A page that takes results handed to it by the pages and dialogs it opens.
 */
public interface ActivityResultHandler {
    void onActivityResult(int requestCode, int resultCode, Intent data);
}
