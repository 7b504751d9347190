package unnamed;

/**
 * A top-level page of MainActivity, switched to by its TAG.
 */
public class SettingsFragment extends BaseFragment {
    public static final String TAG = "settings";
}
