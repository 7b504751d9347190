/*
 * Both image sources feed one LiveData of URI lists, and a single observer passes each value to
 * the adapter. The observer is registered before either load starts, so the first result is not
 * missed. The memes come from the server call, and the cutouts come from a file-executor task over
 * the cutouts folder. Both the observer and the server response are tied to the view lifecycle.
 */
package unnamed;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;

import es.garterio.stickereditor.R;
import es.garterio.stickereditor.model.Resource;
import es.garterio.stickereditor.model.Status;

import java.util.List;

/**
 * The page that lists the images of one in-app source (arguments "title" and "sourceType"):
 * the saved cutouts (UiDispatchRunnable 5), or the server's public memes in the device's language
 * (StickerApi.getMemes, DispatchFunction 7 and 13). A tap hands the image to its result target
 * and leaves the page (DispatchingClickListener 12).
 */
public class PickerFragment extends BaseFragment {
    public StickerApi stickerApi;
    public TaskRunner taskRunner;
    public FragmentSelectAssetBinding binding;
    public AssetListAdapter adapter;
    /**
     * Shared by both sources. Each Resource carries its list in data, which is null in the error
     * case built below.
     */
    public final MutableLiveData<Resource<List<Uri>>> images = new MutableLiveData<>();

    public final void setResultTarget(int requestCode, Fragment target) {
        setTargetFragment(target, requestCode);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_select_asset, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        binding.toolbar.setTitle(requireArguments().getString("title"));
        adapter = new AssetListAdapter(this);
        binding.recyclerView.setAdapter(adapter);
        // An error still submits resource.data, so after the toast a failed memes load passes null
        // to the adapter.
        images.observe(getViewLifecycleOwner(), resource -> {
            if (resource.status == Status.ERROR) {
                Toast.makeText(requireContext(), R.string.download_error_message, Toast.LENGTH_SHORT).show();
            }
            adapter.submit(resource.data);
        });
        // Any other sourceType, including a missing argument (null), loads the cutouts.
        if (requireArguments().getSerializable("sourceType") == SourceType.MEMES) {
            stickerApi.getMemes(ThemeResolver.getLanguageCode(requireContext())).observe(getViewLifecycleOwner(), response -> {
                if (response.isSuccessful() && response.body != null && response.body.memes != null) {
                    // The memes are filtered by DispatchFunction 7 and the survivors mapped by
                    // DispatchFunction 13. The raw result is then cast unchecked to List<Uri>.
                    List memes = ThemeResolver.map(ThemeResolver.filter(response.body.memes, new DispatchFunction(7)), new DispatchFunction(13));
                    images.setValue(Resource.success((List<Uri>) memes));
                } else {
                    // String.valueOf turns a null error message into the text "null" instead of
                    // failing.
                    images.setValue(Resource.error(String.valueOf(response.errorMessage), null));
                }
            });
        } else {
            // The runnable is handed the images LiveData, which is where its result arrives.
            taskRunner.fileExecutor.execute(new UiDispatchRunnable(StickerFiles.dir(requireContext(), "cutouts"), 5, images));
        }
    }
}
