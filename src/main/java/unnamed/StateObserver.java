package unnamed;

import androidx.lifecycle.Observer;

/**
 * Kind 2: whether the auto eraser page's mask is shown tinted for adjusting.
 */
public final class StateObserver implements Observer<Boolean> {
    public final int kind;
    public final BackgroundEraserFragment fragment;

    public StateObserver(int kind, BackgroundEraserFragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Boolean adjust) {
        ((EditorFragmentToolAutoEraserBinding) fragment.binding.value).imageView.setAdjustMask(Boolean.TRUE.equals(adjust));
    }
}
