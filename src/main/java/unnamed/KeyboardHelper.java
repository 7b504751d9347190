package unnamed;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Opens the soft keyboard for the focused field in a view.
 */
public final class KeyboardHelper {
    public static void showKeyboard(Context context, View view) {
        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        View focused = view.findFocus();
        inputMethodManager.showSoftInput(focused != null ? focused : view, InputMethodManager.SHOW_IMPLICIT);
    }
}
