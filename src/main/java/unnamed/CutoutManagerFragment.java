/*
 * Lists the saved cutouts for SelectionFragment and deletes the chosen ones. It supplies the
 * layouts, the item LiveData, the key and the binding; onCreate watches deleted and loads once.
 * Each deletion result, whatever it holds, starts a fresh listing, so the list always follows the
 * files left on disk.
 */
package unnamed;

import android.net.Uri;
import android.os.Bundle;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.facebook.drawee.view.SimpleDraweeView;

import es.garterio.stickereditor.R;
import es.garterio.stickereditor.model.Resource;

import java.io.File;

/**
 * The cutout manager (fragment_cutout_manager): the saved cutouts, listed by UiDispatchRunnable 5
 * in name order as CutoutContentProvider URIs; the chosen ones are deleted by SwitchTask 13, which
 * reports in deleted, and the list is read again.
 */
public class CutoutManagerFragment extends SelectionFragment {
    public CutoutStore cutoutStore;
    public final MutableLiveData cutouts = new MutableLiveData();
    public final MutableLiveData deleted = new MutableLiveData();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any value posted to deleted, error or success, reloads the list.
        deleted.observe(this, error -> load());
        load();
    }

    public final void load() {
        // The loading state is set first, so the list shows loading until the listing posts its
        // result.
        cutouts.setValue(Resource.loading(null));
        appExecutors.fileExecutor.execute(new UiDispatchRunnable(new File(cutoutStore.storage, "cutouts"), 5, cutouts));
    }

    @Override
    public final int layout() {
        return R.layout.fragment_cutout_manager;
    }

    @Override
    public final int itemLayout() {
        return R.layout.fragment_cutout_manager_item;
    }

    @Override
    public final LiveData items() {
        return cutouts;
    }

    @Override
    public final Object keyOf(Object item) {
        // A cutout's URI is its own key, so selection tracks URIs.
        return item;
    }

    @Override
    public final void bindItem(ViewDataBinding binding, Object item) {
        BindingAdapters.loadImage((SimpleDraweeView) binding.getRoot(), (Uri) item);
    }

    @Override
    public final void deleteSelected() {
        // toArray with an empty array allocates one of the right size; the cast holds only if
        // every selected item is a Uri.
        Uri[] uris = (Uri[]) selectedItems.toArray(new Uri[0]);
        // Deletion runs on the file executor, off the main thread.
        appExecutors.fileExecutor.execute(new SwitchTask(13, cutoutStore, uris, deleted));
    }
}
