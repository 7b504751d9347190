/*
 * Runs after the activity is recreated, with the fragments the fragment manager restored. In one
 * transaction it detaches each one that is still attached and whose tag differs from
 * activity.currentFragmentTag. Only after that commit is queued does the activity handle its
 * launch intent with the saved bundle.
 */
package unnamed;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import es.garterio.stickereditor.MainActivity;

import java.util.List;

/**
 * After recreation: keeps only the current page of the restored ones attached, then handles the
 * launch intent with the saved state.
 */
public final class RestoreFragmentsRunnable implements Runnable {
    public final MainActivity activity;
    public final List<Fragment> fragments;
    public final Bundle savedInstanceState;
    public final long startTime;

    public RestoreFragmentsRunnable(MainActivity activity, List fragments, Bundle savedInstanceState, long startTime) {
        this.activity = activity;
        this.fragments = fragments;
        this.savedInstanceState = savedInstanceState;
        this.startTime = startTime;
    }

    @Override
    public void run() {
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        for (Fragment fragment : fragments) {
            // currentFragmentTag must be non-null, because equals is called on it; a fragment with
            // a null tag is always detached. Fragments that are already detached are skipped.
            if (!fragment.isDetached() && !activity.currentFragmentTag.equals(fragment.getTag())) {
                transaction.detach(fragment);
            }
        }
        // Allowing state loss lets the commit go through even after the activity's state has been
        // saved.
        transaction.commitAllowingStateLoss();
        activity.handleLaunchIntent(savedInstanceState);
    }
}
