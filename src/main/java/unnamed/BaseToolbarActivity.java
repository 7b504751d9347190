package unnamed;

/**
 * Base of the app's pages that carry their own toolbar in their layout (the legal pages); the
 * theme gives them no action bar.
 */
public abstract class BaseToolbarActivity extends BaseActivity {
}
