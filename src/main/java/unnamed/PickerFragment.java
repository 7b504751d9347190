package unnamed;

import androidx.fragment.app.Fragment;

/**
 * The page that lists the images of one in-app source (arguments "title" and "sourceType") and
 * hands the chosen one to its result target. Its list comes with the add-sticker job.
 */
public class PickerFragment extends BaseSession {
    public final void setResultTarget(int requestCode, Fragment target) {
        setTargetFragment(target, requestCode);
    }
}
