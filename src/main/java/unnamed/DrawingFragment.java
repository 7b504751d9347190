package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import es.garterio.stickereditor.R;
import es.garterio.stickereditor.editor.ui.view.draw.DrawingView;

import java.util.List;
import java.util.Stack;

/**
 * The editor's drawing page (editor_fragment_tool_drawing), shown over the editor page while it is
 * EditorViewModel's current tool. The editor page's drawing layer takes the strokes meanwhile:
 * the pen in the colour picked (ColorPicker, DispatchingClickListener 1) or the eraser, as wide as
 * the seek bar says. Each stroke goes on the page's command stack (commandStack) and to the
 * editor's state, which the drawing layer replays; its view model says whether a stroke is being
 * drawn, and the controls hide meanwhile. Done or the back key closes the page.
 */
public class DrawingFragment extends BaseFragment {
    public ViewModelFactory viewModelFactory;
    /** Makes the page's ColorPickerViewModel, which keeps its colour and width in saved state. */
    public ViewModelProvider.Factory colorViewModelFactory;
    public ColorPickerViewModel viewModel;
    public EditorViewModel editorViewModel;
    public Stack<Command> commandStack;
    public EditorFragmentToolDrawingBinding binding;
    public DrawingView drawingLayer;
    public final PenBrush pen = new PenBrush();
    public final EraserBrush eraser = new EraserBrush();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        editorViewModel = new ViewModelProvider(requireActivity(), viewModelFactory).get(EditorViewModel.class);
        viewModel = new ViewModelProvider(this, colorViewModelFactory).get(ColorPickerViewModel.class);
        editorViewModel.currentTool.observe(this, new ToolObserver(1, this));
        // The strokes drawn in the editor so far stay under the new ones.
        List<Command> drawn = editorViewModel.commands.getValue();
        if (drawn != null) {
            commandStack = new Stack<>();
            commandStack.addAll(drawn);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.editor_fragment_tool_drawing, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        EditorFragment editor = (EditorFragment) getParentFragmentManager().findFragmentByTag(EditorFragment.TAG);
        drawingLayer = editor.drawingLayer();
        drawingLayer.setListener(new DrawCommandListenerImpl(this));
        drawingLayer.setEnabled(true);
        ((ViewGroup) drawingLayer.getParent()).bringChildToFront(drawingLayer);
        binding.colorPicker.setSelectedColor(viewModel.currentColor.getValue());
        binding.colorPicker.setOnColorChangedListener(viewModel.currentColor::setValue);
        binding.seekBar.setMin(1);
        binding.seekBar.setMax(100);
        binding.seekBar.setProgress(viewModel.seekbarProgress.getValue());
        binding.seekBar.setOnSeekBarChangeListener((seekBar, progress) -> viewModel.seekbarProgress.setValue(progress));
        binding.penButton.setOnClickListener(button -> viewModel.strokeType.setValue(StrokeType.STYLO));
        binding.eraserButton.setOnClickListener(button -> viewModel.strokeType.setValue(StrokeType.ERASER));
        binding.doneButton.setOnClickListener(button -> editorViewModel.setCurrentTool(null));
        Observer<Object> brushObserver = value -> updateBrush();
        viewModel.currentColor.observe(getViewLifecycleOwner(), brushObserver);
        viewModel.progressMediator.observe(getViewLifecycleOwner(), brushObserver);
        viewModel.strokeType.observe(getViewLifecycleOwner(), brushObserver);
        viewModel.drawingIdle.observe(getViewLifecycleOwner(), idle -> binding.controls.setVisibility(idle ? View.VISIBLE : View.INVISIBLE));
        requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), new BackCallback(7, editorViewModel, true));
    }

    /** The pen in its colour, or the eraser, as wide as the seek bar's share of the widest brush. */
    private void updateBrush() {
        boolean erasing = viewModel.strokeType.getValue() == StrokeType.ERASER;
        float width = viewModel.progressMediator.getValue() * getResources().getDimension(R.dimen.brush_max_width);
        Brush brush = erasing ? eraser : pen;
        brush.setWidth(Math.max(1F, width));
        pen.setColor(viewModel.currentColor.getValue());
        binding.penButton.setSelected(!erasing);
        binding.eraserButton.setSelected(erasing);
        drawingLayer.setCurrentBrush(brush);
    }

    /** The drawing layer keeps the strokes and gives the touches back to the layers. */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        drawingLayer.setListener(null);
        drawingLayer.setCurrentBrush(null);
        drawingLayer.setEnabled(false);
    }
}
