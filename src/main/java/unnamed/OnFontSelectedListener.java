package unnamed;

import es.garterio.stickereditor.model.Font;

/**
 * A fragment that takes the font chosen in the font dialog.
 */
public interface OnFontSelectedListener {
    void onFontSelected(Font font);
}
