package unnamed;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

/**
 * Kind 1: an editor tool page (the auto eraser, crop) leaves when the editor's open tool is no
 * longer this page (the back key sets none).
 */
public final class ToolObserver implements Observer<Object> {
    public final int kind;
    public final Fragment fragment;

    public ToolObserver(int kind, Fragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object tool) {
        if (tool != fragment && fragment.isAdded()) {
            fragment.getParentFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
        }
    }
}
