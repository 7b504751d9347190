package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBinderMapperImpl;

import es.garterio.bge.BackgroundEraserUtils;

import java.util.ArrayList;

public class BackgroundEraserFragment extends BaseFragment implements BackPressHandler {
  public static final String TAG = "td";
  public EraserViewModelFactory eraserViewModelFactory;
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
  public final View onCreateView(LayoutInflater inflater, ViewGroup container) {
    DataBinderMapperImpl dataBinderMapper = BinderMapper.mapper;
    View view = inflater.inflate(2131492946, container, false);
    return BinderMapper.mapper.b(view, 2131492946).root;
  }

  @Override
  public final void onViewCreated(View view, Bundle bundle) {
    DataBinderMapperImpl dataBinderMapper = BinderMapper.mapper;
    EraserFragmentBinding viewBinding = (EraserFragmentBinding)BoundViews.getBinding(view);
    this.binding = new RotationHost(this, viewBinding);
    ((EraserFragmentBinding)binding.content).setLifecycleOwner(getViewLifecycleOwner());
    View root = ((EraserFragmentBinding)binding.content).root;
    // Corner radius comes from a dimension resource, so it scales with density.
    int cornerRadius = getResources().getDimensionPixelSize(2131165272);
    root.setBackground(new RoundedCornerDrawable(cornerRadius));
  }

  @Override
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
    // The flag keeps textData from gaining a second observer on later resumes; the fragment, not
    // its view, owns it.
    if (observing) {
      return;
    }
    observing = true;
    ToolObserver obs = new ToolObserver(1, this);
    // Assumes onActivityCreated has already set stickerViewModel.
    stickerViewModel.textData.observe(this, obs);
  }

  
  @Override
  public final void onActivityCreated() {
    this.superCalled = true;

    // The eraser model is tied to this fragment; the editor model is obtained through the
    // activity.
    ModelProvider f = new ModelProvider(this, eraserViewModelFactory);
    eraserViewModel = (EraserViewModel)f.get(EraserViewModel.class);

    ModelProvider f2 = new ModelProvider(requireActivity(), viewModelFactory);
    stickerViewModel = (EditorViewModel)f2.get(EditorViewModel.class);
    eraserViewModel.primaryData.observeForever(new EraserStateObserver(this, 0));
    eraserViewModel.secondaryData.observeForever(new EraserStateObserver(this, 1));
    eraserViewModel.listenerData.observeForever(this.backPressCallback);
    
    EraserFragmentBinding b = (EraserFragmentBinding)binding.content;
    b.setEraserViewModel(eraserViewModel);
    b = (EraserFragmentBinding)binding.content;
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
