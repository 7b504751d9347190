package unnamed;

import androidx.fragment.app.Fragment;

/**
 * Adds no members; it only gives a common type over Fragment.
 */
public class BaseFragment extends Fragment {
}
