package unnamed;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

/**
 * A holder of one value for an owner. Built with a fragment and a value, it is cleared when the
 * fragment's view is destroyed, so a binding or adapter never outlives its view.
 */
public final class RotationHost {
    public final Object owner;
    public Object host;
    public Object value;

    public RotationHost(int kind, int flags) {
        this.owner = null;
    }

    public RotationHost(Object owner) {
        this.owner = owner;
    }

    public RotationHost(Fragment fragment, Object value) {
        this.owner = fragment;
        this.value = value;
        // The view's owner turns null right after onDestroyView, which may still use the value.
        fragment.getViewLifecycleOwnerLiveData().observeForever(new Observer<LifecycleOwner>() {
            boolean viewSeen;

            @Override
            public void onChanged(LifecycleOwner viewOwner) {
                if (viewOwner != null) {
                    viewSeen = true;
                } else if (viewSeen) {
                    RotationHost.this.value = null;
                    fragment.getViewLifecycleOwnerLiveData().removeObserver(this);
                }
            }
        });
    }
}
