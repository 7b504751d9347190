package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import es.garterio.bge.BackgroundEraserUtils;

import java.util.ArrayList;

public class BackgroundEraserFragment extends BaseSession implements BackPressHandler {
  public static final String TAG = "td";
  public ViewModelProvider.Factory eraserViewModelFactory;
  public ViewModelFactory viewModelFactory;
  public TaskRunner stickerRepository;

  public final EraserListenerImpl backPressCallback = new EraserListenerImpl(this);
  public EraserViewModel eraserViewModel;
  public EditorViewModel stickerViewModel;
  public RotationHost binding;
  public boolean observing;

  public static BackgroundEraserFragment newInstance() {
    // Always attaches a Bundle, even with no arguments, so getArguments() is non-null.
    Bundle bundle = new Bundle();
    BackgroundEraserFragment backgroundEraserFragment = new BackgroundEraserFragment();
    backgroundEraserFragment.setArguments(bundle);
    return backgroundEraserFragment;
  }

  @Override
  public final void onCreate(Bundle bundle) {
    super.onCreate(bundle);
    // Runs on every onCreate, including after recreation.
    BackgroundEraserUtils.initialize();
  }

  @Override
  public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return DataBindingUtil.inflate(inflater, 2131492946, container, false).getRoot();
  }

  @Override
  public final void onViewCreated(View view, Bundle bundle) {
    EditorFragmentToolAutoEraserBinding viewBinding = (EditorFragmentToolAutoEraserBinding)DataBindingUtil.getBinding(view);
    this.binding = new RotationHost(this, viewBinding);
    ((EditorFragmentToolAutoEraserBinding)binding.value).setLifecycleOwner(getViewLifecycleOwner());
    View root = ((EditorFragmentToolAutoEraserBinding)binding.value).getRoot();
    // Corner radius comes from a dimension resource, so it scales with density.
    int cornerRadius = getResources().getDimensionPixelSize(2131165272);
    root.setBackground(new RoundedCornerDrawable(cornerRadius));
  }

  public final void handleBackPress() {
    EditorViewModel editorViewModel = stickerViewModel;
    // stickerViewModel is only assigned in onActivityCreated, so a back press before that is
    // ignored.
    if (editorViewModel != null) {
      editorViewModel.setCurrentTool(null);
    }
  }

  @Override
  public final void onResume() {
    super.onResume();
    // The flag keeps currentTool from gaining a second observer on later resumes; the fragment, not
    // its view, owns it.
    if (observing) {
      return;
    }
    observing = true;
    ToolObserver obs = new ToolObserver(1, this);
    // Assumes onActivityCreated has already set stickerViewModel.
    stickerViewModel.currentTool.observe(this, obs);
  }

  
  @Override
  public final void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);

    // The eraser model is tied to this fragment; the editor model is obtained through the
    // activity.
    ViewModelProvider f = new ViewModelProvider(this, eraserViewModelFactory);
    eraserViewModel = (EraserViewModel)f.get(EraserViewModel.class);

    ViewModelProvider f2 = new ViewModelProvider(requireActivity(), viewModelFactory);
    stickerViewModel = (EditorViewModel)f2.get(EditorViewModel.class);
    eraserViewModel.primaryData.observeForever(new EraserStateObserver(this, 0));
    eraserViewModel.mask.observeForever(new EraserStateObserver(this, 1));
    eraserViewModel.listenerData.observeForever(this.backPressCallback);
    
    EditorFragmentToolAutoEraserBinding b = (EditorFragmentToolAutoEraserBinding)binding.value;
    b.setEraserViewModel(eraserViewModel);
    b = (EditorFragmentToolAutoEraserBinding)binding.value;
    b.setEditorViewModel(stickerViewModel);

    BaseZoomLayout zoomLayout = b.zoomLayout;
    EraserTransformListener listener = new EraserTransformListener(this);

    // The listener list is created on first use.
    if (zoomLayout.transformationListeners == null) {
      zoomLayout.transformationListeners = new ArrayList<>();
    }
    zoomLayout.transformationListeners.add(listener);
    // Uses the view lifecycle, so this observer stops when the view is destroyed.
    eraserViewModel.stateData.observe(getViewLifecycleOwner(), new StateObserver(2, this));

  }
  
}
