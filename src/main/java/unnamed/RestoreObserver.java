package unnamed;

import android.os.Bundle;

import androidx.lifecycle.Observer;

import es.garterio.stickereditor.MainActivity;

/**
 * Kind 0: when the first screen reports it has started, MainActivity restores its pages and
 * syncs (restoreFragmentsAndSync), which ends in handling the launch intent.
 */
public final class RestoreObserver implements Observer<Object> {
    public final MainActivity activity;
    public final int kind;
    public final Bundle savedInstanceState;

    public RestoreObserver(MainActivity activity, int kind, Bundle savedInstanceState) {
        this.activity = activity;
        this.kind = kind;
        this.savedInstanceState = savedInstanceState;
    }

    @Override
    public void onChanged(Object value) {
        activity.restoreFragmentsAndSync(savedInstanceState);
    }
}
