package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.widget.TextViewCompat;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import es.garterio.bge.BackgroundEraserUtils;
import es.garterio.bge.FloodFillBackgroundEraser;
import es.garterio.stickereditor.MainActivity;
import es.garterio.stickereditor.R;
import es.garterio.stickereditor.editor.ui.view.eraser.EraserToolImageView;

import java.util.Stack;
import java.util.concurrent.Executors;

/**
 * The manual eraser's page (editor_fragment_tool_eraser, EditorToolsBinding in bindingHolder):
 * the image being erased (workBitmap), the lasso selection and its mask, the flood fill's native
 * state, and the undo stack. It is shown while it is EditorViewModel's current tool. The radio
 * buttons and the mode button pick the tool: the magic brush (keep and erase strokes, applied by
 * the colour button), the flood fill (a tap; the slider is its tolerance) and the lasso. Undo steps
 * back, and the action button puts the result (what the lasso selects of the erased image) in
 * place of the editor's image and closes the tool; back closes it without a change.
 */
public class EraserFragment extends BaseFragment {
    /** The magic brush's colour distance (0..255) that starts the background's cut, and its rounds. */
    public static final double MAGIC_THRESHOLD = 40.0;
    public static final int MAGIC_ITERATIONS = 4;
    public ViewModelFactory viewModelFactory;
    public EditorViewModel editorViewModel;
    public EraserViewModel viewModel;
    public OwnedValue bindingHolder;
    public Bitmap workBitmap;
    public Bitmap lassoMask;
    public Path lassoPath;
    public FloodFillState floodFill;
    public final Stack<UndoEntry> undoStack = new Stack<>();

    public static EraserFragment newInstance() {
        EraserFragment fragment = new EraserFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        editorViewModel = new ViewModelProvider(requireActivity(), viewModelFactory).get(EditorViewModel.class);
        viewModel = new ViewModelProvider(this, viewModelFactory).get(EraserViewModel.class);
        editorViewModel.currentTool.observe(this, new ToolObserver(1, this));
        workBitmap = editorViewModel.image.getValue().copy(Bitmap.Config.ARGB_8888, true);
        viewModel.workMode.setValue(WorkMode.MAGIC);
        viewModel.brushSize.setValue(15);
        viewModel.sliderVisible.setValue(Boolean.TRUE);
        // Each tool takes the input its strokes draw: the magic brush starts with keep strokes.
        viewModel.workMode.observe(this, mode -> viewModel.inputMode.setValue(
                mode == WorkMode.LASSO ? InputMode.LASSO : mode == WorkMode.MAGIC ? InputMode.FOREGROUND : InputMode.NONE));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return DataBindingUtil.inflate(inflater, R.layout.editor_fragment_tool_eraser, container, false).getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        EditorToolsBinding binding = DataBindingUtil.getBinding(view);
        bindingHolder = new OwnedValue(this, binding);
        binding.setLifecycleOwner(getViewLifecycleOwner());
        viewModel.eraserListener.setValue(new EditorEraserListener(this));
        viewModel.eraserBitmap.setValue(workBitmap);
        viewModel.undoClick.setValue(button -> undo());
        viewModel.actionClick.setValue(button -> apply());
        viewModel.modeClick.setValue(button -> nextMode());
        viewModel.modeLongClick.setValue(button -> showModeName());
        showMagicLabel(MainActivity.magicColorLabelTexts, MainActivity.magicColorLabelWeights);
        binding.colorBtn.setOnClickListener(button -> applyMagic());
        binding.setViewModel(viewModel);
        requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), new BackCallback(7, editorViewModel, true));
    }

    /**
     * Shows the erased image again, and as the preview the part of it that the lasso selects
     * (all of it without a lasso).
     */
    public final void updatePreview() {
        ((EditorToolsBinding) bindingHolder.value).eraserView.setImageBitmap(workBitmap);
        Bitmap preview = workBitmap.copy(Bitmap.Config.ARGB_8888, true);
        if (lassoMask != null) {
            BackgroundEraserUtils.applyMask(workBitmap, lassoMask, preview);
        }
        viewModel.previewBitmap.setValue(preview);
    }

    /** The mode button goes on to the next tool: magic brush, flood fill, lasso. */
    private void nextMode() {
        WorkMode mode = viewModel.workMode.getValue();
        viewModel.workMode.setValue(mode == WorkMode.MAGIC ? WorkMode.FLOOD_FILL : mode == WorkMode.FLOOD_FILL ? WorkMode.LASSO : WorkMode.MAGIC);
    }

    /** A long press on the mode button names the tool in use. */
    private boolean showModeName() {
        WorkMode mode = viewModel.workMode.getValue();
        int name = mode == WorkMode.FLOOD_FILL ? R.string.eraser_flood_fill : mode == WorkMode.LASSO ? R.string.eraser_lasso : R.string.eraser_magic;
        Toast.makeText(requireContext(), name, Toast.LENGTH_SHORT).show();
        return true;
    }

    /** Undo goes back one step: the lasso before it, or the image as it was saved natively. */
    private void undo() {
        if (undoStack.isEmpty()) {
            return;
        }
        UndoEntry entry = undoStack.pop();
        if (entry.workMode == WorkMode.LASSO) {
            EraserToolImageView eraserView = ((EditorToolsBinding) bindingHolder.value).eraserView;
            lassoPath = entry.lassoPath;
            eraserView.setLassoPath(lassoPath);
            eraserView.renderMask(lassoMask);
        } else {
            FloodFillBackgroundEraser.restoreState(floodFill.handle, workBitmap, entry.saveState);
        }
        updatePreview();
    }

    /** The result (the preview's image) becomes the editor's image, and the tool closes. */
    private void apply() {
        updatePreview();
        editorViewModel.image.setValue(viewModel.previewBitmap.getValue());
        editorViewModel.hasChanges.setValue(true);
        editorViewModel.setCurrentTool(null);
    }

    /**
     * The colour button's two lines, title and description (string ids), each given its weight of
     * the button's height.
     */
    private void showMagicLabel(int[] texts, float[] weights) {
        LinearLayout label = new LinearLayout(requireContext());
        label.setOrientation(LinearLayout.VERTICAL);
        for (int i = 0; i < texts.length; i++) {
            TextView line = new TextView(requireContext());
            line.setText(texts[i]);
            line.setGravity(Gravity.CENTER);
            line.setTextColor(Color.BLACK);
            TextViewCompat.setAutoSizeTextTypeWithDefaults(line, TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM);
            label.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, weights[i]));
        }
        ViewGroup button = ((EditorToolsBinding) bindingHolder.value).colorBtn;
        button.removeAllViews();
        button.addView(label, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /** The flood fill's native state for the work image, made on first use. */
    public final FloodFillState floodFillState() {
        if (floodFill == null) {
            FloodFillState state = new FloodFillState();
            state.executor = Executors.newSingleThreadExecutor();
            state.handler = new Handler(Looper.getMainLooper());
            if ((state.handle = FloodFillBackgroundEraser.begin(workBitmap)) == 0L) {
                throw new RuntimeException("Error creating background eraser: " + BackgroundEraserUtils.getLastNativeError());
            }
            floodFill = state;
        }
        return floodFill;
    }

    /**
     * The magic brush (the colour button): the erase strokes mark the background's colour, and
     * what is near it in colour (getBackgroundImage) is erased; the keep strokes are always kept
     * and the erase strokes always erased. It runs on the flood fill's worker thread, the button
     * telling meanwhile that it works, and is one undo step.
     */
    private void applyMagic() {
        EditorToolsBinding binding = (EditorToolsBinding) bindingHolder.value;
        EraserToolImageView eraserView = binding.eraserView;
        if (eraserView.foregroundPath.isEmpty() && eraserView.backgroundPath.isEmpty()) {
            return;
        }
        Matrix toImage = new Matrix();
        eraserView.getImageMatrix().invert(toImage);
        Path keep = new Path(eraserView.foregroundPath);
        Path erase = new Path(eraserView.backgroundPath);
        keep.transform(toImage);
        erase.transform(toImage);
        float strokeWidth = toImage.mapRadius(eraserView.magicPaint.getStrokeWidth());
        eraserView.foregroundPath.reset();
        eraserView.backgroundPath.reset();
        eraserView.invalidate();
        FloodFillState state = floodFillState();
        showMagicLabel(MainActivity.applyingMagicColorLabelTexts, MainActivity.applyingMagicColorLabelWeights);
        binding.colorBtn.setEnabled(false);
        state.executor.execute(() -> {
            int saveState = FloodFillBackgroundEraser.saveState(state.handle);
            Paint stroke = new Paint();
            stroke.setStyle(Paint.Style.STROKE);
            stroke.setStrokeWidth(strokeWidth);
            stroke.setStrokeCap(Paint.Cap.ROUND);
            stroke.setStrokeJoin(Paint.Join.ROUND);
            Bitmap background = Bitmap.createBitmap(workBitmap.getWidth(), workBitmap.getHeight(), Bitmap.Config.ARGB_8888);
            new Canvas(background).drawPath(erase, stroke);
            BackgroundEraserUtils.getBackgroundImage(workBitmap, background, MAGIC_THRESHOLD, MAGIC_ITERATIONS);
            Bitmap mask = Bitmap.createBitmap(workBitmap.getWidth(), workBitmap.getHeight(), Bitmap.Config.ALPHA_8);
            mask.eraseColor(Color.BLACK);
            Canvas maskCanvas = new Canvas(mask);
            Paint cut = new Paint();
            cut.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
            maskCanvas.drawBitmap(background, 0F, 0F, cut);
            maskCanvas.drawPath(keep, stroke);
            stroke.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            maskCanvas.drawPath(erase, stroke);
            BackgroundEraserUtils.mergeMask(workBitmap, mask);
            state.handler.post(() -> {
                if (saveState >= 0) {
                    undoStack.push(new UndoEntry(WorkMode.MAGIC, saveState));
                }
                if (bindingHolder.value != null) {
                    showMagicLabel(MainActivity.magicColorLabelTexts, MainActivity.magicColorLabelWeights);
                    ((EditorToolsBinding) bindingHolder.value).colorBtn.setEnabled(true);
                    updatePreview();
                }
            });
        });
    }

    /** The native state is freed once its worker is done. */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (floodFill != null) {
            long handle = floodFill.handle;
            floodFill.executor.execute(() -> FloodFillBackgroundEraser.release(handle));
            floodFill.executor.shutdown();
        }
    }
}
