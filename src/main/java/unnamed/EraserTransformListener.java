package unnamed;

import es.garterio.stickereditor.editor.ui.view.autoeraser.AutoEraserImageView;

/**
 * Keeps the auto eraser's stroke as wide on screen while its zoom layout zooms: the width the
 * view had, over the zoom.
 */
public final class EraserTransformListener implements TransformationListener {
    public final BackgroundEraserFragment fragment;
    public final float strokeWidth;

    public EraserTransformListener(BackgroundEraserFragment fragment) {
        this.fragment = fragment;
        this.strokeWidth = ((EditorFragmentToolAutoEraserBinding) fragment.binding.value).imageView.getStrokeWidth();
    }

    @Override
    public void onTransformed(BaseZoomLayout layout, float scale) {
        if (fragment.binding.value != null) {
            AutoEraserImageView imageView = ((EditorFragmentToolAutoEraserBinding) fragment.binding.value).imageView;
            imageView.setStrokeWidth(strokeWidth / scale);
        }
    }
}
