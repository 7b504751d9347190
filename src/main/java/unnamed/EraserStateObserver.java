package unnamed;

import android.graphics.Bitmap;

import androidx.lifecycle.Observer;

/**
 * Gives the auto eraser page's view a bitmap of its view model: kind 0 the image, kind 1 the
 * mask.
 */
public final class EraserStateObserver implements Observer<Bitmap> {
    public final BackgroundEraserFragment fragment;
    public final int kind;

    public EraserStateObserver(BackgroundEraserFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onChanged(Bitmap bitmap) {
        if (fragment.binding == null || fragment.binding.value == null) {
            return;
        }
        EditorFragmentToolAutoEraserBinding binding = (EditorFragmentToolAutoEraserBinding) fragment.binding.value;
        if (kind == 0) {
            binding.imageView.setImageBitmap(bitmap);
        } else {
            binding.imageView.setMaskBitmap(bitmap);
        }
    }
}
