package unnamed;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.OnBackPressedCallback;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import es.garterio.bge.BackgroundEraserUtils;
import es.garterio.stickereditor.R;

import java.util.ArrayList;

/**
 * The auto eraser's page (editor_fragment_tool_auto_eraser), shown while it is EditorViewModel's
 * current tool. Opened on the editor's image, it loads the segmenter once (SwitchTask 11) under
 * the "auto-eraser-tool-progress" dialog, segments the image (StickerTask 5) and reveals the mask
 * (CallbackDispatcher 1). Keep and Erase touch the mask up by hand; Done applies it to the
 * editor's image and closes the tool; back closes it without a change.
 */
public class BackgroundEraserFragment extends BaseFragment implements BackPressHandler, ResultCallback {
  public static final String TAG = "td";
  public ViewModelProvider.Factory eraserViewModelFactory;
  public ViewModelFactory viewModelFactory;
  public TaskRunner taskRunner;

  public final AutoEraserListenerImpl eraserListener = new AutoEraserListenerImpl(this);
  public EraserViewModel eraserViewModel;
  public EditorViewModel editorViewModel;
  public OwnedValue binding;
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
    return DataBindingUtil.inflate(inflater, R.layout.editor_fragment_tool_auto_eraser, container, false).getRoot();
  }

  @Override
  public final void onViewCreated(View view, Bundle bundle) {
    EditorFragmentToolAutoEraserBinding viewBinding = (EditorFragmentToolAutoEraserBinding)DataBindingUtil.getBinding(view);
    this.binding = new OwnedValue(this, viewBinding);
    ((EditorFragmentToolAutoEraserBinding)binding.value).setLifecycleOwner(getViewLifecycleOwner());
    View root = ((EditorFragmentToolAutoEraserBinding)binding.value).getRoot();
    // Corner radius comes from a dimension resource, so it scales with density.
    int cornerRadius = getResources().getDimensionPixelSize(R.dimen.editor_tool_corner_radius);
    root.setBackground(new RoundedCornerDrawable(cornerRadius));
  }

  public final void handleBackPress() {
    // editorViewModel is only assigned in onActivityCreated, so a back press before that is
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
    ToolObserver toolObserver = new ToolObserver(1, this);
    // Assumes onActivityCreated has already set editorViewModel.
    editorViewModel.currentTool.observe(this, toolObserver);
  }

  
  @Override
  public final void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);

    // The eraser model is tied to this fragment; the editor model is obtained through the
    // activity.
    ViewModelProvider eraserProvider = new ViewModelProvider(this, eraserViewModelFactory);
    eraserViewModel = eraserProvider.get(EraserViewModel.class);

    ViewModelProvider activityProvider = new ViewModelProvider(requireActivity(), viewModelFactory);
    editorViewModel = activityProvider.get(EditorViewModel.class);
    eraserViewModel.autoEraserImage.observe(getViewLifecycleOwner(), new EraserStateObserver(this, 0));
    eraserViewModel.mask.observe(getViewLifecycleOwner(), new EraserStateObserver(this, 1));
    eraserViewModel.drawMode.observe(getViewLifecycleOwner(), this.eraserListener);
    
    EditorFragmentToolAutoEraserBinding viewBinding = (EditorFragmentToolAutoEraserBinding)binding.value;
    viewBinding.setEraserViewModel(eraserViewModel);
    viewBinding.setEditorViewModel(editorViewModel);

    BaseZoomLayout zoomLayout = viewBinding.zoomLayout;
    EraserTransformListener listener = new EraserTransformListener(this);

    // The listener list is created on first use.
    if (zoomLayout.transformationListeners == null) {
      zoomLayout.transformationListeners = new ArrayList<>();
    }
    zoomLayout.transformationListeners.add(listener);
    // Uses the view lifecycle, so this observer stops when the view is destroyed.
    eraserViewModel.adjustMask.observe(getViewLifecycleOwner(), new StateObserver(2, this));

    viewBinding.imageView.setListener(eraserListener);
    viewBinding.keepButton.setOnClickListener(button -> touchUp(DrawMode.MASK));
    viewBinding.clearButton.setOnClickListener(button -> touchUp(DrawMode.CLEAR));
    viewBinding.doneButton.setOnClickListener(button -> done());
    eraserViewModel.autoEraseApplied.observe(getViewLifecycleOwner(), viewBinding.doneButton::setEnabled);
    requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), new OnBackPressedCallback(true) {
      @Override
      public void handleOnBackPressed() {
        handleBackPress();
      }
    });
    if (eraserViewModel.autoEraserImage.getValue() == null) {
      segment(editorViewModel.image.getValue());
    }

  }

  /**
   * Starts on the image: an empty mask (and the buffer of the segmentation's result) of its size,
   * and the segmenter loaded on a worker thread under the progress dialog.
   */
  private void segment(Bitmap image) {
    Bitmap picture = image.copy(Bitmap.Config.ARGB_8888, true);
    eraserViewModel.maskBuffer = Bitmap.createBitmap(picture.getWidth(), picture.getHeight(), Bitmap.Config.ALPHA_8);
    eraserViewModel.mask.setValue(Bitmap.createBitmap(picture.getWidth(), picture.getHeight(), Bitmap.Config.ARGB_8888));
    eraserViewModel.autoEraserImage.setValue(picture);
    new ProgressDialogHelper(requireActivity(), getParentFragmentManager(), "auto-eraser-tool-progress",
        getString(R.string.general_loading_message), getString(R.string.auto_eraser_error)).show();
    taskRunner.fileExecutor.execute(new SwitchTask(11, this, new WeakContextRef(requireActivity()), this));
  }

  /** The segmenter is loaded: the image is segmented, and CallbackDispatcher 1 shows the mask. */
  @Override
  public void onResult(Object result) {
    if (getActivity() != null) {
      taskRunner.fileExecutor.execute(new StickerTask(this, new WeakContextRef(requireActivity()),
          eraserViewModel.autoEraserImage.getValue(), new CallbackDispatcher(1, this), 5));
    }
  }

  /**
   * The segmenter could not be loaded, or the segmentation failed (CallbackDispatcher 1): the
   * dialog closes and tells so.
   */
  @Override
  public void onError(Throwable error) {
    if (getActivity() != null) {
      new ProgressDialogHelper(requireActivity(), getParentFragmentManager(), "auto-eraser-tool-progress",
          null, getString(R.string.auto_eraser_error)).fail();
    }
  }

  /** Keep or Erase: the strokes on the image now draw into the mask, which shows tinted. */
  private void touchUp(DrawMode drawMode) {
    eraserViewModel.drawMode.setValue(drawMode);
    eraserViewModel.adjustMask.setValue(Boolean.TRUE);
  }

  /** Done: the editor's image becomes the image with the mask applied, and the tool closes. */
  private void done() {
    Bitmap image = eraserViewModel.autoEraserImage.getValue();
    Bitmap result = Bitmap.createBitmap(image.getWidth(), image.getHeight(), Bitmap.Config.ARGB_8888);
    BackgroundEraserUtils.applyMask(image, eraserViewModel.mask.getValue(), result);
    editorViewModel.image.setValue(result);
    editorViewModel.hasChanges.setValue(true);
    editorViewModel.setCurrentTool(null);
  }
  
}
