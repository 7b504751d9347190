/*
 * Builds the editor's cliparts page from two sources. onCreate maps the API's category response to
 * a Resource, lists the cutouts folder on the file executor into a MutableLiveData, and adds both
 * as sources of categories.result so the SwitchTask merge reruns whenever either one emits.
 * onViewCreated ties the category strip and a ViewPager to the same ClipartCategoryAdapter: the
 * strip's items fix the page count and each page's URIs, a swipe selects the matching category,
 * and each merged result resubmits the strip and rebuilds the pages.
 */
package unnamed;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import es.garterio.stickereditor.R;
import es.garterio.stickereditor.model.ClipartCategory;
import es.garterio.stickereditor.model.Resource;

import java.util.ArrayList;
import java.util.List;

/**
 * The editor's cliparts page (editor_fragment_tool_cliparts, its binding in bindingHolder), shown
 * while it is EditorViewModel's current tool: the category strip (ClipartCategoryAdapter in
 * adapterHolder; DispatchingClickListener 4) over the pages of the categories' images
 * (UriFragment). The categories are the user's cutouts, then the server's clipart categories
 * (ResourceMerger, SwitchTask 12). A tapped image becomes a layer (DispatchingClickListener 5,
 * EditorActivity.openUri); the back key closes the page.
 */
public class ClipartPickerFragment extends BaseFragment {
    public ViewModelFactory viewModelFactory;
    public StickerApi stickerApi;
    public TaskRunner taskRunner;
    public EditorViewModel editorViewModel;
    public OwnedValue adapterHolder;
    public OwnedValue bindingHolder;
    public final ResourceMerger categories = new ResourceMerger();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scoped to the activity, so every fragment that asks the activity's provider for
        // EditorViewModel gets this same instance.
        editorViewModel = new ViewModelProvider(requireActivity(), viewModelFactory).get(EditorViewModel.class);
        editorViewModel.currentTool.observe(this, new ToolObserver(1, this));
        // A failed response becomes an error Resource with null data; String.valueOf turns a null
        // errorMessage into the text "null" rather than passing null on.
        LiveData<Resource<List<ClipartCategory>>> server = Transformations.map(stickerApi.getClipartCategories(), response ->
                response.isSuccessful() ? Resource.success(response.body) : Resource.error(String.valueOf(response.errorMessage), null));
        MutableLiveData<Resource<List<Uri>>> cutouts = new MutableLiveData<>();
        // The folder listing runs on the file executor, off the main thread, and reports into
        // cutouts.
        taskRunner.fileExecutor.execute(new UiDispatchRunnable(StickerFiles.dir(requireContext(), "cutouts"), 5, cutouts));
        SwitchTask merge = new SwitchTask(12, categories, server, cutouts);
        // The merge is given both LiveData, so each run, whichever source fired, sees the current
        // value of the other as well.
        categories.result.addSource(server, value -> merge.run());
        categories.result.addSource(cutouts, value -> merge.run());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return DataBindingUtil.inflate(inflater, R.layout.editor_fragment_tool_cliparts, container, false).getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        EditorFragmentToolClipartsBinding binding = DataBindingUtil.getBinding(view);
        bindingHolder = new OwnedValue(this, binding);
        ClipartCategoryAdapter adapter = new ClipartCategoryAdapter();
        adapter.pagerFragment = new FragmentCallback(4, this);
        adapterHolder = new OwnedValue(this, adapter);
        binding.recyclerView.setAdapter(adapter);
        // With this behaviour only the page on screen is resumed; neighbouring pages the pager
        // keeps stay started.
        PagerAdapter pages = new FragmentStatePagerAdapter(getChildFragmentManager(), FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public int getCount() {
                // Pages and strip share indices: page n shows the images of the strip's item n.
                return adapter.getItemCount();
            }

            @Override
            public Fragment getItem(int position) {
                List<Uri> uris = new ArrayList<>();
                // Each entry of the category is turned into an asset URI, so a category with no
                // entries gives a page with an empty URI list.
                for (String entry : ((ClipartCategory) adapter.items.get(position)).entries) {
                    uris.add(ClipartCategory.getAssetUri(entry));
                }
                return UriFragment.newInstance(uris);
            }

            @Override
            public int getItemPosition(Object page) {
                // Reporting every page as gone makes notifyDataSetChanged drop and recreate all
                // pages, so a resubmitted category list never leaves a page built from the old
                // list.
                return POSITION_NONE;
            }
        };
        binding.pager.setAdapter(pages);
        // Swiping to a page selects its category in the strip.
        binding.pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                adapter.setSelectedCategory((ClipartCategory) adapter.items.get(position));
            }
        });
        categories.result.observe(getViewLifecycleOwner(), resource -> {
            // Loading or error results without data leave the strip and pages as they were.
            if (resource.data == null) {
                return;
            }
            adapter.submit(resource.data);
            pages.notifyDataSetChanged();
            // The first category is selected only while nothing is selected yet; later results
            // keep the category the user already chose.
            if (adapter.selectedCategory == null) {
                adapter.setSelectedCategory((ClipartCategory) resource.data.get(0));
            }
        });
        // Registered with the view's lifecycle, so the callback is removed when the view is
        // destroyed.
        requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), new BackCallback(7, editorViewModel, true));
    }
}
