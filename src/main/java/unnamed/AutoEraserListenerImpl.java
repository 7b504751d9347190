package unnamed;

import androidx.lifecycle.Observer;

/**
 * The auto eraser page's listener on its eraser view (the view reports through the page's view
 * model whether a stroke is being drawn); it also gives the view the stroke mode the view model
 * holds.
 */
public final class AutoEraserListenerImpl implements AutoEraserListener, Observer<DrawMode> {
    public final BackgroundEraserFragment fragment;

    public AutoEraserListenerImpl(BackgroundEraserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(DrawMode drawMode) {
        if (fragment.binding != null && fragment.binding.value != null) {
            ((EditorFragmentToolAutoEraserBinding) fragment.binding.value).imageView.setDrawMode(drawMode);
        }
    }
}
