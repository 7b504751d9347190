package unnamed;

/**
 * A top-level page of MainActivity, switched to by its TAG. Its content comes with its own job.
 */
public class StickerEditorFragment extends BaseSession {
    public static final String TAG = "sn";
    /** The page's binding, set while its view exists. */
    public RotationHost binding;
}
