package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.MutableLiveData;

import es.garterio.stickereditor.R;
import es.garterio.stickereditor.model.Resource;

import java.util.ArrayList;
import java.util.List;

/**
 * The sticker source chooser (dialog_source_chooser) that my pack's page opens for an empty slot:
 * its target is the page and its request code the slot. It lists the apps that give an image
 * (camera, gallery), the newest cutouts under "My cutouts", and "Memes"; the headers of the two
 * in-app sources open their whole list. A choice goes to the page (DispatchingClickListener 9 to
 * 11) and the chooser closes.
 */
public class SourceChooserDialog extends DialogFragment {
    public static final String TAG = "source-chooser";
    /** How many of the newest cutouts the chooser shows: one row of its grid. */
    static final int RECENT_CUTOUTS = 3;

    public TaskRunner taskRunner;
    public final TouchController host = new TouchController(29, this);
    public ItemListAdapter adapter;
    public ImageSourceLoader sourceLoader;
    public final MutableLiveData<Resource<List<Uri>>> cutouts = new MutableLiveData<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adapter = new ItemListAdapter(host);
        sourceLoader = new ImageSourceLoader(requireContext());
        taskRunner.fileExecutor.execute(new DispatchRunnable(3, sourceLoader));
        taskRunner.fileExecutor.execute(new UiDispatchRunnable(StickerFiles.dir(requireContext(), "cutouts"), 5, cutouts));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        DialogSourceChooserBinding binding = DataBindingUtil.inflate(inflater, R.layout.dialog_source_chooser, container, false);
        binding.recyclerView.setAdapter(adapter);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        sourceLoader.sources.observe(getViewLifecycleOwner(), sources -> showItems());
        cutouts.observe(getViewLifecycleOwner(), list -> showItems());
    }

    private void showItems() {
        List<ListItem> items = new ArrayList<>();
        items.add(header(R.string.source_apps, false, 0));
        if (sourceLoader.sources.getValue() != null) {
            for (Intent intent : sourceLoader.sources.getValue()) {
                AppSourceItem app = new AppSourceItem();
                boolean camera = "android.media.action.IMAGE_CAPTURE".equals(intent.getAction());
                app.titleId = camera ? R.string.source_camera : R.string.source_gallery;
                app.iconId = camera ? R.drawable.ic_source_camera : R.drawable.ic_source_gallery;
                app.intent = intent;
                items.add(app);
            }
        }
        items.add(header(R.string.cutouts_title, true, 1));
        Resource<List<Uri>> saved = cutouts.getValue();
        if (saved != null && saved.data != null) {
            // The list is sorted by name, and cutouts are named by the time they were saved.
            for (int i = saved.data.size() - 1; i >= Math.max(0, saved.data.size() - RECENT_CUTOUTS); i--) {
                UriItem cutout = new UriItem();
                cutout.uri = saved.data.get(i);
                items.add(cutout);
            }
        }
        items.add(header(R.string.memes_title, true, 2));
        adapter.submit(items);
    }

    private static CategoryHeaderItem header(int titleId, boolean clickable, int position) {
        CategoryHeaderItem header = new CategoryHeaderItem();
        header.titleId = titleId;
        header.clickable = clickable;
        header.position = position;
        return header;
    }
}
