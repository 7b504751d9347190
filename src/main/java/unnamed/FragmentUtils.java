package unnamed;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.List;

/**
 * Fragment helpers of MainActivity.
 */
public final class FragmentUtils {
    /** Adds the fragments of the given class that the manager holds to the list. */
    public static void collectFragments(FragmentManager fragmentManager, FragmentTransaction transaction, Class cls, List list) {
        for (Fragment fragment : fragmentManager.getFragments()) {
            if (fragment.getClass() == cls) {
                list.add(fragment);
            }
        }
    }
}
