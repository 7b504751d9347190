/*
 * Keeps the shown pack in the activity-scoped StickerPackViewModel, so the pack that open() writes
 * there is the one this page observes once it gets that view model in onActivityCreated. The
 * binding kept in onViewCreated is what onActivityCreated wires: toolbar, add button, sticker grid
 * and an observer that, on each pack value, refreshes the adapter, the title and the messenger
 * status. The status check runs on the network executor and answers through CallbackDispatcher 5.
 * Activity results then recheck the status after request 1, or delete the pack on the file
 * executor after request 101 is confirmed. The back callback is active only between onResume and
 * onPause.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import es.garterio.stickereditor.MainActivity;
import es.garterio.stickereditor.R;
import es.garterio.stickereditor.model.StickerPack;

import java.util.Objects;

/**
 * A downloaded (or imported) pack's page, a top-level page of MainActivity (TAG "sn"): the pack's
 * stickers, the add button while the messenger lacks the pack (request 1), and deleting the pack
 * from its menu (SwitchTask 19). It shows StickerPackViewModel.downloadedPack; open() opens it.
 */
public class DownloadedPackFragment extends BaseFragment {
    public static final String TAG = "sn";
    /**
     * Request 1 goes to StickerUtils.enableStickerPack and back through onActivityResult; 101 is
     * the confirm dialog's target request code.
     */
    static final int REQUEST_ADD_TO_MESSENGER = 1;
    static final int REQUEST_DELETE_PACK = 101;
    /** The page's binding, set while its view exists. */
    public OwnedValue binding;
    public OwnedValue adapterHolder;
    /**
     * Added in onResume and removed in onPause, so it takes the back key only while this page is
     * resumed.
     */
    public final BackCallback backPressedCallback = new BackCallback(5, this, true);
    public TaskRunner executors;
    public ViewModelFactory viewModelFactory;
    public StickerPackViewModel viewModel;

    /** Shows the downloaded pack on its page, above the current page. */
    public static void open(MainActivity activity, StickerPack pack) {
        // The value is set before switching pages, so the new page's observer gets this pack as
        // soon as its view lifecycle starts.
        new ViewModelProvider(activity, activity.viewModelFactory).get(StickerPackViewModel.class).downloadedPack.setValue(pack);
        activity.switchFragment(DownloadedPackFragment.class, true);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding is not kept here; onViewCreated gets it back from the root with
        // DataBindingUtil.getBinding, which finds it because inflate tagged the root.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_detail, container, false).getRoot();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // The layout's LiveData expressions follow the view's lifecycle, not the fragment's.
        this.binding = new OwnedValue(this, (FragmentDetailBinding) DataBindingUtil.getBinding(view));
        ((FragmentDetailBinding) binding.value).setLifecycleOwner(getViewLifecycleOwner());
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Activity scope: this is the same instance that open() wrote the pack into.
        this.viewModel = new ViewModelProvider(requireActivity(), this.viewModelFactory).get(StickerPackViewModel.class);
        DownloadedPackAdapter adapter = new DownloadedPackAdapter();
        this.adapterHolder = new OwnedValue(this, adapter);
        FragmentDetailBinding detail = (FragmentDetailBinding) binding.value;
        detail.toolbar.setNavigationOnClickListener(view -> ((MainActivity) requireActivity()).popFragment());
        detail.toolbar.inflateMenu(R.menu.sticker_pack_menu);
        detail.toolbar.setOnMenuItemClickListener(item -> {
            // Any other item is left unhandled by returning false.
            if (item.getItemId() != R.id.delete_pack_menu_item) {
                return false;
            }
            ConfirmDialogFragment confirmDialog = ConfirmDialogFragment.newInstance(R.string.delete_pack_question, null);
            // The dialog's answer arrives in onActivityResult under REQUEST_DELETE_PACK.
            confirmDialog.setTargetFragment(this, REQUEST_DELETE_PACK);
            confirmDialog.show(getParentFragmentManager(), null);
            return true;
        });
        // The binding's back click listener starts the add flow; it does nothing while no pack is
        // set.
        detail.setOnBackClickListener(view -> {
            StickerPack pack = this.viewModel.downloadedPack.getValue();
            if (pack != null) {
                StickerUtils.enableStickerPack(this, REQUEST_ADD_TO_MESSENGER, pack);
            }
        });
        RecyclerView list = detail.recyclerView;
        int spanCount = getResources().getInteger(R.integer.sticker_list_columns);
        // Up to 30 sticker cells are kept for reuse, more than the pool's default per view type.
        list.getRecycledViewPool().setMaxRecycledViews(R.layout.detail_downloaded_sticker_pack_item, 30);
        list.setAdapter(adapter);
        // With no item animator, the full refresh in setPack redraws without change animations.
        list.setItemAnimator(null);
        list.addItemDecoration(new SpacingDecoration(spanCount, getResources().getDimensionPixelSize(R.dimen.sticker_list_spacing), 1));
        GridLayoutManager layoutManager = (GridLayoutManager) Objects.requireNonNull(list.getLayoutManager());
        layoutManager.setSpanSizeLookup(new StickerSpanSizeLookup(this, spanCount, 5));
        // Each value, null included, resets the adapter, title and status.
        this.viewModel.downloadedPack.observe(getViewLifecycleOwner(), pack -> {
            adapter.setPack(pack);
            detail.toolbar.setTitle(pack == null ? null : pack.name);
            checkPackStatus();
        });
    }

    /** Asks the messenger whether it has the pack; the add button shows while it has not. */
    public final void checkPackStatus() {
        StickerPack pack = this.viewModel.downloadedPack.getValue();
        // With no pack, no task runs and the status is UNKNOWN.
        if (pack == null) {
            ((FragmentDetailBinding) binding.value).setPackStatus(PackStatus.UNKNOWN);
            return;
        }
        TaskRunner.execute(executors.networkExecutor, new PackDataTask(new WeakContextRef(requireContext()), 8, pack),
                new CallbackDispatcher(5, this));
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A detached page ignores the result, before requireActivity or the view model is used.
        if (getActivity() == null) {
            return;
        }
        // Every result is passed to StickerUtils first, together with the add request code.
        StickerUtils.onActivityResult(this, REQUEST_ADD_TO_MESSENGER, requestCode, resultCode, data);
        StickerPack pack = this.viewModel.downloadedPack.getValue();
        // The status is rechecked whatever the result code, but only while the view's binding
        // exists, since checkPackStatus writes to it.
        if (requestCode == REQUEST_ADD_TO_MESSENGER && binding.value != null) {
            checkPackStatus();
        } else if (requestCode == REQUEST_DELETE_PACK && resultCode == Activity.RESULT_OK && pack != null) {
            ProgressDialogHelper progress = new ProgressDialogHelper(requireActivity(), getParentFragmentManager(), "delete-pack-progress",
                    getString(R.string.deleting_pack), getString(R.string.delete_pack_error));
            // The progress dialog is shown before the task starts, and the task receives it.
            progress.show();
            executors.fileExecutor.execute(new SwitchTask(19, this, pack, progress));
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        requireActivity().getOnBackPressedDispatcher().addCallback(this, this.backPressedCallback);
    }

    @Override
    public final void onPause() {
        super.onPause();
        this.backPressedCallback.remove();
    }
}
