package unnamed;

import androidx.databinding.InverseBindingListener;

import es.garterio.stickereditor.editor.ui.common.SeekBar;

/**
 * The progress listener EditorToolsBinding sets on the brush size slider: each change tells the
 * two-way binding, which writes the size back to the view model.
 */
public final class SeekBarChangeAdapter implements OnSeekBarChangeListener {
    public final InverseBindingListener progressAttrChanged;

    public SeekBarChangeAdapter(InverseBindingListener progressAttrChanged) {
        this.progressAttrChanged = progressAttrChanged;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress) {
        progressAttrChanged.onChange();
    }
}
