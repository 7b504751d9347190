/*
 * Abstract holder for the eraser layout's views, which a subclass passes in already found. The
 * constructor only stores them and hands the slot count to ViewDataBinding.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import es.garterio.stickereditor.editor.ui.common.ToggleButton;
import es.garterio.stickereditor.editor.ui.view.eraser.EraserToolImageView;

/**
 * Generated binding base of editor_fragment_tool_eraser (EditorToolsBinding): the views with ids
 * and the eraser view model. Twelve LiveData slots.
 */
public abstract class EditorFragmentToolEraserBinding extends ViewDataBinding {
    public final ToggleButton backgroundToggle;
    public final ToggleButton foregroundToggle;
    public final EraserToolImageView eraserView;
    public final FrameLayout eraserViewContainer;
    public final FrameLayout colorBtn;
    /**
     * Has no setter here; filling it is left to the subclass's setViewModel.
     */
    public EraserViewModel mViewModel;

    public EditorFragmentToolEraserBinding(Object bindingComponent, View root, ToggleButton backgroundToggle,
            ToggleButton foregroundToggle, EraserToolImageView eraserView,
            FrameLayout eraserViewContainer, FrameLayout colorBtn) {
        // The third argument is the count of observable field ids ViewDataBinding tracks for this
        // binding.
        super(bindingComponent, root, 12);
        this.backgroundToggle = backgroundToggle;
        this.foregroundToggle = foregroundToggle;
        this.eraserView = eraserView;
        this.eraserViewContainer = eraserViewContainer;
        this.colorBtn = colorBtn;
    }

    /**
     * Each subclass decides how the view model reaches mViewModel and the views.
     */
    public abstract void setViewModel(EraserViewModel viewModel);
}
