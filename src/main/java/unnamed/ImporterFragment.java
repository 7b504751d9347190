package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBinderMapperImpl;

import es.garterio.stickereditor.ImporterActivity;
import es.garterio.stickereditor.model.AccountInfo;

import java.util.concurrent.Executor;

public class ImporterFragment extends LifecycleBaseSession implements BackPressHandler {
	public static final String TAG = "d41";
	public RotationHost binding;
	public ImporterViewModel importViewModel;
	public StickerPackViewModel stickerViewModel;

    public ViewModelFactory sharedViewModelFactory;

    public ImporterViewModelFactory viewModelFactory;

    public StickerApi accountRepository;

	public TaskRunner appExecutors;

	public RotationHost adapter;

	public static ImporterFragment newInstance() {
		Bundle args = new Bundle();
		ImporterFragment fragment = new ImporterFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public final void onActivityCreated() {
		mCalled = true;
        importViewModel = new ViewModelFactory2(this, viewModelFactory).get(ImporterViewModel.class);
        // The import model is scoped to this fragment, while the pack model is scoped to the
        // activity and shared with its other fragments.
        stickerViewModel = new ViewModelFactory2(requireActivity(), sharedViewModelFactory).get(StickerPackViewModel.class);
        final ImporterAdapter adapter = new ImporterAdapter(new ImporterItemListener(this), new ImporterItemListener(this));
        this.adapter = new RotationHost(this, adapter);
        ((ImporterFragmentBinding) binding.value).recyclerView.setAdapter(adapter);
		((ImporterFragmentBinding) binding.value).recyclerView.getRecycledViewPool().setMaxRecycledViews(0, 8);
        // These observers are bound to the view lifecycle, so they stop when the view is destroyed
        // and are added again with the next view.
        importViewModel.items.observe(getViewLifecycleOwner(), new ImporterObserver(this, 0));
        importViewModel.status.observe(getViewLifecycleOwner(), new ImporterObserver(this, 1));
		FragmentCallback observer = new FragmentCallback(2, this);
        // Both sources report to one callback, so a change in either one runs the same handler.
        ImporterActivity.sharedHelper.observe(getViewLifecycleOwner(), new ObserverBridge(10, observer));
        stickerViewModel.packs.observe(getViewLifecycleOwner(), new ObserverBridge(11, observer));
    }

	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Returns if the fragment is no longer attached, because the branches below call
		// requireContext and update the view models.
		if (getActivity() == null) return;
		Segmenter.handleActivityResult(this, requestCode, resultCode);
		StickerUtils.onActivityResult(this, 1, requestCode, resultCode, data);
		// Only a successful result for request 1 refreshes this screen and reloads the
		// activity-wide pack list.
		if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
			importViewModel.refresh.l(true);
            stickerViewModel.reload();
		} else if (requestCode == 4 && resultCode == Activity.RESULT_OK && data != null) {
			String inputData = data.getStringExtra(Intent.EXTRA_EMAIL);
			// A missing or empty extra submits nothing; TextUtils.isEmpty covers both cases.
			if (!TextUtils.isEmpty(inputData)) {
				Call<Void> call = accountRepository.submitAccount(new AccountInfo(inputData), ThemeResolver.getClientInfo(requireContext()));
				Executor executor = this.appExecutors.executor;

				// The account call is handed to the executor, so it does not run inside this
				// result callback.
				executor.execute(new ContinuationTask(new CallTask(26, call), 24, new AccountCallback(this, inputData, 3)));
			}
		}
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (!mHasMenu) {
			mHasMenu = true;
			// Invalidates the menu only while the fragment is added and visible, and only the
			// first time the flag is set.
			if (isAdded() && !isHidden()) {
				mHost.K.invalidateOptionsMenu();
			}
		}
    }

	@Override
	public final View onCreateView(
			LayoutInflater inflater, ViewGroup container) {
		DataBinderMapperImpl mapper = BinderMapper.mapper;
		View view = inflater.inflate(2131492964, container, false);
		return BinderMapper.mapper.b(view, 2131492964).l;
	}

	@Override
	public final void onStart() {
		mCalled = true;
	}

	@Override
	public final void onDestroyView() {
		mCalled = true;
		((ImporterFragmentBinding) binding.value).recyclerView.setAdapter(null);
	}

	@Override
	public final void onResume() {
		mCalled = true;
		// Requests a refresh on every resume, not just on first display.
		importViewModel.refresh.l(true);
	}

	@Override
	public final void onViewCreated(View view, Bundle savedInstanceState) {
		DataBinderMapperImpl mapper = BinderMapper.mapper;
		// Must run before onActivityCreated, which reads the binding.
		binding = new RotationHost(this, (ImporterFragmentBinding) BindingResolver.fromView(view));
		((ImporterFragmentBinding) binding.value).recyclerView.setItemAnimator(null);
		((ImporterFragmentBinding) binding.value).recyclerView.setHasFixedSize(true);
		((ImporterFragmentBinding) binding.value).recyclerView.addItemDecoration(new SpacingItemDecoration(requireContext(), 2));
		((ImporterFragmentBinding) binding.value).toolbar.setOnMenuItemClickListener(new ImporterItemListener(this));
		((ImporterFragmentBinding) binding.value).toolbar.inflateMenu(2131623939);
		((ImporterFragmentBinding) binding.value).toolbar.getMenu().findItem(R.id.settings_menu_item).setVisible(Segmenter.getAccount(requireContext()) != null || Build.VERSION.SDK_INT >= Build.VERSION_CODES.M);
		// Tints only after inflateMenu, so the inflated items get the color.
		StickerUtils.tintMenuIcons(ThemeResolver.resolveColor(requireContext(), 2130968593), ((ImporterFragmentBinding) binding.value).toolbar.getMenu());
		// Show icons of overflow menu items
		if (((ImporterFragmentBinding) binding.value).toolbar.getMenu() instanceof MenuVisibility) {
			((MenuVisibility) ((ImporterFragmentBinding) binding.value).toolbar.getMenu()).optionalIconsVisible = true;
		}
        ((ImporterFragmentBinding) binding.value).setLifecycleOwner(getViewLifecycleOwner());
        ((ImporterFragmentBinding) binding.value).setEnabled(true);
        ((ImporterFragmentBinding) binding.value).setPrimaryClickListener(new ImporterClickListener(this, 0));
        ((ImporterFragmentBinding) binding.value).setSecondaryClickListener(new ImporterClickListener(this, 1));
	}
}
