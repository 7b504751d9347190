package unnamed;

import androidx.databinding.InverseBindingListener;

/**
 * Two-way brush size of editor_fragment_tool_eraser: writes the size slider's progress back to
 * the eraser view model.
 */
public final class BindingCallback implements InverseBindingListener {
    public final EditorToolsBinding binding;

    public BindingCallback(EditorToolsBinding binding) {
        this.binding = binding;
    }

    @Override
    public final void onChange() {
        int progress = binding.sizeSeekBar.getProgress();
        EraserViewModel model = binding.mViewModel;
        if (model != null) {
            model.brushSize.setValue(progress);
        }
    }
}
