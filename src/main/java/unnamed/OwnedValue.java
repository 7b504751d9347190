package unnamed;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

/**
 * A holder of one value for an owner. Built with a fragment and a value, it is cleared when the
 * fragment's view is destroyed, so a binding or adapter never outlives its view.
 */
public final class OwnedValue {
    public final Object owner;
    public Object host;
    public Object value;

    public OwnedValue(int kind, int flags) {
        this.owner = null;
    }

    public OwnedValue(Object owner) {
        this.owner = owner;
    }

    public OwnedValue(Fragment fragment, Object value) {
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
                    OwnedValue.this.value = null;
                    fragment.getViewLifecycleOwnerLiveData().removeObserver(this);
                }
            }
        });
    }
}
