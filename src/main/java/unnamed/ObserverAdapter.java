/*
 * Acts as a one-shot lifecycle listener. On the first ON_START from whatever owner it is added to,
 * it removes itself from that owner and writes TRUE into the given MutableLiveData.
 */
package unnamed;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

/**
 * Reports once, through the result, that the fragment has started; then it stops listening.
 */
public final class ObserverAdapter implements LifecycleEventObserver {
    public final Fragment fragment;
    public final MutableLiveData result;

    public ObserverAdapter(Fragment fragment, MutableLiveData result) {
        this.fragment = fragment;
        this.result = result;
    }

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_START) {
            // Removing itself before writing means later restarts never write again. Lifecycle
            // events arrive on the main thread, where setValue must run.
            source.getLifecycle().removeObserver(this);
            result.setValue(Boolean.TRUE);
        }
    }
}
