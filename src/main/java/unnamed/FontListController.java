package unnamed;

import androidx.fragment.app.DialogFragment;

import es.garterio.stickereditor.model.Font;

import java.util.List;

/**
 * The font list of the text page's font dialog: a tapped row (DispatchingClickListener 7) gives
 * its font to the dialog's target fragment and closes the dialog.
 */
public final class FontListController {
    public final List<Font> fonts;
    public final DialogFragment dialog;

    public FontListController(List<Font> fonts, DialogFragment dialog) {
        this.fonts = fonts;
        this.dialog = dialog;
    }
}
