/*
 * Shows a list of sticker packs in a RecyclerView under a toolbar, and reacts to results from
 * other activities by refreshing the list or restoring an account over the network. Android calls
 * onCreateView, then onViewCreated, which stores the binding in the binding field, then
 * onActivityCreated, which reads that field to attach the adapter and observers. Both rely on that
 * order. Pack data comes from a fragment-scoped PackListViewModel and an activity-scoped
 * StickerPackViewModel. Each resume and each successful result with request code 1 sets the
 * refresh flag.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import es.garterio.stickereditor.ImporterActivity;
import es.garterio.stickereditor.R;
import es.garterio.stickereditor.model.AccountInfo;


import retrofit2.Call;

public class PackListFragment extends BaseFragment implements BackPressHandler {
	public static final String TAG = "d41";
	public OwnedValue binding;
	public PackListViewModel packListViewModel;
	public StickerPackViewModel stickerViewModel;

    public ViewModelFactory sharedViewModelFactory;

    public ViewModelFactory viewModelFactory;

    public StickerApi stickerApi;

	public TaskRunner appExecutors;

	public OwnedValue adapter;

	/**
	 * Builds the fragment with an empty arguments bundle, so setArguments has already run and
	 * getArguments returns a bundle rather than null.
	 */
	public static PackListFragment newInstance() {
		Bundle args = new Bundle();
		PackListFragment fragment = new PackListFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public final void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
        // The list model is scoped to this fragment, while the sticker model is scoped to the
        // activity, so other fragments of the same activity get the same StickerPackViewModel
        // instance.
        packListViewModel = new ViewModelProvider(this, viewModelFactory).get(PackListViewModel.class);
        stickerViewModel = new ViewModelProvider(requireActivity(), sharedViewModelFactory).get(StickerPackViewModel.class);
        final PackListAdapter adapter = new PackListAdapter(new PackListItemListener(this), new PackListItemListener(this));
        this.adapter = new OwnedValue(this, adapter);
        ((FragmentHomeBinding) binding.value).recyclerView.setAdapter(adapter);
		((FragmentHomeBinding) binding.value).recyclerView.getRecycledViewPool().setMaxRecycledViews(0, 8);
        // Observers are bound to the view lifecycle owner, so they stop when onDestroyView runs
        // and are registered again if the view is recreated.
        packListViewModel.items.observe(getViewLifecycleOwner(), new PackListObserver(this, 0));
        packListViewModel.status.observe(getViewLifecycleOwner(), new PackListObserver(this, 1));
		// One callback instance receives both the importer result stream and the shared packs
		// stream, each through a bridge with its own code.
		FragmentCallback observer = new FragmentCallback(2, this);
        ImporterActivity.resultObserver.observe(getViewLifecycleOwner(), new ObserverBridge(10, observer));
        stickerViewModel.packs.observe(getViewLifecycleOwner(), new ObserverBridge(11, observer));
    }

	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Results arriving while the fragment is detached are ignored.
		if (getActivity() == null) return;
		// Segmenter and StickerUtils see every result before the request codes handled below are
		// checked.
		Segmenter.handleActivityResult(this, requestCode, resultCode);
		StickerUtils.onActivityResult(this, 1, requestCode, resultCode, data);
		if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
			packListViewModel.refresh.setValue(true);
            stickerViewModel.reload();
		} else if (requestCode == 4 && resultCode == Activity.RESULT_OK && data != null) {
			// The restore call runs only for a non-empty email; TextUtils.isEmpty also treats a
			// missing extra (null) as empty.
			String email = data.getStringExtra(Intent.EXTRA_EMAIL);
			if (!TextUtils.isEmpty(email)) {
				Call<Void> call = stickerApi.restoreAccount(new AccountInfo(email), ThemeResolver.getLanguageCode(requireContext()));
				// The call runs on the network executor, and its outcome is passed to an
				// AccountCallback that keeps the email.
				appExecutors.networkExecutor.execute(new ContinuationTask(new CallTask(26, call), 24, new AccountCallback(this, email, 3)));
			}
		}
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Invalidates the menu only while the fragment is added and visible.
		setHasOptionsMenu(true);
    }

	@Override
	public final View onCreateView(
			LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// attachToParent is false because the fragment manager adds the view itself; onViewCreated
		// later retrieves this binding from the root view.
		return DataBindingUtil.inflate(inflater, R.layout.fragment_home, container, false).getRoot();
	}

	@Override
	public final void onStart() {
		super.onStart();
	}

	@Override
	public final void onDestroyView() {
		// Clearing the adapter keeps the RecyclerView from holding on to the adapter after the
		// view is gone.
		super.onDestroyView();
		((FragmentHomeBinding) binding.value).recyclerView.setAdapter(null);
	}

	@Override
	public final void onResume() {
		super.onResume();
		// Sets the refresh flag on every resume, so the list reloads after returning from any
		// other screen.
		packListViewModel.refresh.setValue(true);
	}

	@Override
	public final void onViewCreated(View view, Bundle savedInstanceState) {
		// The settings item is visible when an account exists or on API 23 and above. For example,
		// on API 22 with no account it stays hidden.
		binding = new OwnedValue(this, DataBindingUtil.getBinding(view));
		((FragmentHomeBinding) binding.value).recyclerView.setItemAnimator(null);
		((FragmentHomeBinding) binding.value).recyclerView.setHasFixedSize(true);
		((FragmentHomeBinding) binding.value).recyclerView.addItemDecoration(new SpacingItemDecoration(requireContext(), 2));
		((FragmentHomeBinding) binding.value).toolbar.setOnMenuItemClickListener(new PackListItemListener(this));
		((FragmentHomeBinding) binding.value).toolbar.inflateMenu(R.menu.home_menu);
		((FragmentHomeBinding) binding.value).toolbar.getMenu().findItem(R.id.settings_menu_item).setVisible(Segmenter.getAccount(requireContext()) != null || Build.VERSION.SDK_INT >= Build.VERSION_CODES.M);
		// Tinting runs after inflateMenu so that the menu items it colours already exist.
		StickerUtils.tintMenuIcons(ThemeResolver.resolveColor(requireContext(), R.attr.actionMenuTextColor), ((FragmentHomeBinding) binding.value).toolbar.getMenu());
		// Show icons of overflow menu items
		if (((FragmentHomeBinding) binding.value).toolbar.getMenu() instanceof MenuBuilder) {
			((MenuBuilder) ((FragmentHomeBinding) binding.value).toolbar.getMenu()).setOptionalIconsVisible(true);
		}
        ((FragmentHomeBinding) binding.value).setLifecycleOwner(getViewLifecycleOwner());
        ((FragmentHomeBinding) binding.value).setEnabled(true);
        ((FragmentHomeBinding) binding.value).setPrimaryClickListener(new PackListClickListener(this, 0));
        ((FragmentHomeBinding) binding.value).setSecondaryClickListener(new PackListClickListener(this, 1));
	}
}
