/*
 * Shows one public sticker pack's page: it binds a detail layout, shares a StickerPackViewModel
 * with its activity, and observes that model's packs, selected pack and status. Toolbar, back and
 * menu clicks go to handlers built around this fragment. Pack status checks and downloads run on a
 * network executor. Downloads report through the view model's status, then hand the pack to
 * StickerUtils under request 1. onViewCreated must run before onActivityCreated, because the
 * latter reads binding.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

import es.garterio.stickereditor.MagicStickerEditor;
import es.garterio.stickereditor.R;
import es.garterio.stickereditor.model.PublicStickerPack;
import es.garterio.stickereditor.model.Resource;
import es.garterio.stickereditor.model.StickerPack;

import java.util.Objects;

public class PublicPackFragment extends PublicStickerPage implements BackPressHandler,
        StickerIdListener {
    public static final String TAG = "sn2";
    public final BackCallback backPressedCallback;
    /**
     * Holds the FragmentDetailBinding set in onViewCreated; each later method casts its value, so
     * it cannot be read before then.
     */
    public OwnedValue binding;
    public MagicStickerEditor stickerEditor;
    public StickerPackDownloader packDownloader;
    /**
     * Holds the PublicPackAdapter built in onActivityCreated and set on the grid.
     */
    public OwnedValue adapterBinding;
    /**
     * Must be set before onActivityCreated, which hands it to ViewModelProvider.
     */
    public ViewModelFactory viewModelFactory;

    public PublicPackFragment() {
        // Created enabled. It is registered in onResume and removed in onPause, so back presses
        // reach it only while the fragment is resumed.
        backPressedCallback = new BackCallback(6, this, true);
    }

    public static PublicPackFragment newInstance() {
        Bundle args = new Bundle();
        PublicPackFragment fragment = new PublicPackFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        this.adapterBinding = new OwnedValue(this, new PublicPackAdapter(new MenuItemHandler(this)));
        // Scoped to requireActivity(), so fragments of the same activity get the same instance,
        // and it outlives this fragment's view.
        StickerPackViewModel vm = new ViewModelProvider(requireActivity(), this.viewModelFactory).get(StickerPackViewModel.class);
        this.viewModel = vm;

        // Observer codes 0, 1 and 2 serve packs, selectedPack and status; the view lifecycle owner
        // stops them when the view is destroyed.
        vm.packs.observe(this.getViewLifecycleOwner(), new PackObserver(this, 0));
        this.viewModel.selectedPack.observe(this.getViewLifecycleOwner(), new PackObserver(this, 1));
        this.viewModel.status.observe(this.getViewLifecycleOwner(), new PackObserver(this, 2));
        ((FragmentDetailBinding) binding.value).setOnBackClickListener(new ClickHandler(this, 0));
        ((FragmentDetailBinding) binding.value).toolbar.setNavigationOnClickListener(new ClickHandler(this, 1));
        ((FragmentDetailBinding) binding.value).toolbar.setOnMenuItemClickListener(new MenuItemHandler(this));
        ((FragmentDetailBinding) binding.value).toolbar.inflateMenu(R.menu.sticker_pack_list_menu);
        // Icons are tinted only after inflateMenu, since the menu is empty before it.
        Menu menu = ((FragmentDetailBinding) binding.value).toolbar.getMenu();
        int iconColor= ThemeResolver.resolveColor(requireContext(), R.attr.colorOnSurface);
        StickerUtils.tintMenuIcons(iconColor, menu);
        // The instanceof check limits optional icon display to MenuBuilder menus and leaves any
        // other Menu implementation untouched.
        if (((FragmentDetailBinding) this.binding.value).toolbar.getMenu() instanceof MenuBuilder) {
            ((MenuBuilder) ((FragmentDetailBinding) binding.value).toolbar.getMenu()).setOptionalIconsVisible(true);
        }
        AppBarLayout appBarLayout = ((FragmentDetailBinding) this.binding.value).appBarLayout;
        appBarLayout.setLiftable(true);

        RecyclerView view = ((FragmentDetailBinding) this.binding.value).recyclerView;
        int spanCount = this.getResources().getInteger(R.integer.sticker_list_columns);
        // Keeps up to 30 recycled views for the view type keyed by this item layout id, matching
        // the prefetch count set below.
        view.getRecycledViewPool().setMaxRecycledViews(R.layout.detail_public_sticker_pack_item, 30);
        view.setAdapter((PublicPackAdapter) adapterBinding.value);
        // A null item animator turns off change animations on updates.
        view.setItemAnimator(null);
        // The decoration gets the same spanCount as the span lookup, so spacing lines up with the
        // columns.
        view.addItemDecoration(new SpacingDecoration(spanCount,
                getResources().getDimensionPixelSize(R.dimen.sticker_list_spacing), 1));
        // The layout manager must already be a GridLayoutManager; requireNonNull throws if none is
        // set, and the cast throws for any other type.
        RecyclerView.LayoutManager layoutManager =
                ((FragmentDetailBinding) this.binding.value).recyclerView.getLayoutManager();
        Objects.requireNonNull(layoutManager);
        ((GridLayoutManager) layoutManager).setInitialPrefetchItemCount(30);
        layoutManager =
                ((FragmentDetailBinding) this.binding.value).recyclerView.getLayoutManager();
        Objects.requireNonNull(layoutManager);
        ((GridLayoutManager) layoutManager).setSpanSizeLookup(new StickerSpanSizeLookup(this, spanCount, 3));
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Activity activity = getActivity();
        if (activity == null)
            return;

        // Request 1 is the add request that downloadPack passes to StickerUtils.enableStickerPack;
        // StickerUtils sees every result first.
        int index = 1;
        StickerUtils.onActivityResult(this, index, requestCode, resultCode, data);
        // After request 1 the status is rechecked whatever the result, and the pack list reloads
        // only on RESULT_OK.
        if (requestCode == index) {
            this.checkPackStatus();
            if (resultCode == Activity.RESULT_OK) {
                this.viewModel.reload();
            }
        } else if (requestCode == 5 && resultCode == Activity.RESULT_OK) {
            Context context = requireContext();
            WeakContextRef progressHandler = new WeakContextRef(context);
            PublicStickerPack selectedPack =
                    viewModel.selectedPack.getValue();
            feedRepository.reportPack(selectedPack.identifier)
                    .enqueue(new ReportCallback(this, 2, progressHandler, selectedPack));
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating through DataBindingUtil lets onViewCreated fetch the binding with
        // getBinding(view); attachToParent is false because the fragment manager adds the view.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_detail, container, false).getRoot();
    }

    @Override
    public final void onPause() {
        super.onPause();
        this.backPressedCallback.remove();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Registered against this fragment's lifecycle, paired with remove() in onPause.
        this.requireActivity().getOnBackPressedDispatcher().addCallback(this, this.backPressedCallback);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        this.binding = new OwnedValue(this, (FragmentDetailBinding) DataBindingUtil.getBinding(view));
        ((FragmentDetailBinding) binding.value).setLifecycleOwner(getViewLifecycleOwner());
    }

    public final void checkPackStatus() {
        PublicStickerPack pack = this.viewModel.selectedPack.getValue();
        // With no selected pack the status shows UNKNOWN at once and no task starts.
        if (pack == null) {
            ((FragmentDetailBinding) this.binding.value).setPackStatus(PackStatus.UNKNOWN);
            return;
        }
        Context c = this.requireContext();

        WeakContextRef progressHandler = new WeakContextRef(c);
        // PackDataTask runs off the main thread, and its result returns through CallbackDispatcher
        // 6.
        TaskRunner.execute(executor.networkExecutor, new PackDataTask(progressHandler, 7, pack),
            new CallbackDispatcher(6, this));
    }

    /**
     * The page's add button: downloads the whole pack into my packs (StickerPackDownloader, which
     * counts the download), then asks the messenger to add it under request 1.
     */
    public final void downloadPack() {
        PublicStickerPack pack = this.viewModel.selectedPack.getValue();
        if (pack == null) {
            return;
        }
        ProgressDialogHelper progress = new ProgressDialogHelper(requireActivity(), getParentFragmentManager(), "download-pack-progress", getString(R.string.general_loading_message), getString(R.string.download_error_message));
        progress.show();
        // Loading is published before the task starts, so observers see it while the download
        // runs.
        this.viewModel.status.setValue(Resource.loading(null));
        TaskRunner.execute(executor.networkExecutor, () -> packDownloader.downloadPack(pack.identifier), (StickerPack downloaded, Throwable error) -> {
            if (error != null) {
                // String.valueOf turns a null error message into the text "null" and never throws.
                this.viewModel.status.setValue(Resource.error(String.valueOf(error.getMessage()), null));
                progress.fail();
                return;
            }
            progress.dismiss();
            this.viewModel.status.setValue(Resource.success(downloaded));
            // The callback can arrive after the fragment detaches, so the add request is sent only
            // while an activity is attached.
            if (getActivity() != null) {
                StickerUtils.enableStickerPack(this, 1, downloaded);
            }
        });
    }
}
