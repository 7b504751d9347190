package unnamed;

import androidx.lifecycle.Observer;

/**
 * Hands values of several sources (kinds 10 and 11 on the packs screen) to one callback.
 */
public final class ObserverBridge implements Observer<Object> {
    public final int kind;
    public final FragmentCallback callback;

    public ObserverBridge(int kind, FragmentCallback callback) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public void onChanged(Object value) {
        callback.onChanged(value);
    }
}
