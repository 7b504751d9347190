/*
 * Builds a single fragment transaction for all pages. Each missing page is created by class name
 * through the fragment factory and placed in the navigation container. Only the current page is
 * left attached.
 */
package unnamed;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import es.garterio.stickereditor.MainActivity;
import es.garterio.stickereditor.R;

import java.util.Map;

/**
 * Adds every tagged page of MainActivity that the fragment manager does not hold yet, detached,
 * so that switchFragment can attach it.
 */
public final class PendingAction implements Runnable {
    public final MainActivity activity;

    public PendingAction(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        for (Map.Entry<String, Class> entry : ((Map<String, Class>) MainActivity.fragmentTags).entrySet()) {
            String tag = entry.getKey();
            // Empty tags are skipped, and a page already found by its tag is not added again, so a
            // second run adds nothing new.
            if (tag.isEmpty() || fragmentManager.findFragmentByTag(tag) != null) {
                continue;
            }
            Fragment fragment = fragmentManager.getFragmentFactory().instantiate(activity.getClassLoader(), entry.getValue().getName());
            transaction.add(R.id.navigation_container, fragment, tag);
            // The current page stays attached and visible. The others are added but detached, so
            // their instances are kept for a later attach.
            if (!tag.equals(activity.currentFragmentTag)) {
                transaction.detach(fragment);
            }
        }
        // Commits even after the activity's state is saved, in which case these additions can be
        // lost if the state is later restored.
        transaction.commitAllowingStateLoss();
    }
}
