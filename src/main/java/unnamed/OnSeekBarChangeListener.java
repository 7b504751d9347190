package unnamed;

import es.garterio.stickereditor.editor.ui.common.SeekBar;

/**
 * Told by the editor's SeekBar when its progress changes.
 */
public interface OnSeekBarChangeListener {
    void onProgressChanged(SeekBar seekBar, int progress);
}
