package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import es.garterio.stickereditor.editor.ui.common.TextStickerView;

/**
 * Restyles an editable text layer after its text changed, so the box span covers the new text.
 */
public final class TextChangeWatcher implements TextWatcher {
    public final TextStickerView view;

    public TextChangeWatcher(TextStickerView view) {
        this.view = view;
    }

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable text) {
        view.removeCallbacks(view.refreshRunnable);
        view.post(view.refreshRunnable);
    }
}
