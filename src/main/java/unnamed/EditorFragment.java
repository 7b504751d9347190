package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import es.garterio.stickereditor.R;
import es.garterio.stickereditor.editor.ui.common.LockContainer;
import es.garterio.stickereditor.editor.ui.common.StickerContainer;
import es.garterio.stickereditor.editor.ui.view.draw.DrawingView;
import es.garterio.stickereditor.stickers.CutoutContentProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The editor page (editor_fragment_editor): its toolbar (editor_toolbar_main) and, in the
 * StickerContainer, the image being edited as the bottom layer with the other layers over it. A
 * tap selects a layer. The toolbar opens a tool page by making it EditorViewModel's current tool,
 * and Done renders the page into an image: with "save_cutout" it is saved among the cutouts and
 * its CUTOUTS_URI is the editor's result, otherwise a file of the cache is. The back key leaves
 * the editor, after asking when there is something to lose (BackCallback 2, ConfirmDialogFragment
 * with request code 1).
 */
public class EditorFragment extends BaseFragment {
    public static final String TAG = "editor";
    public final BackCallback backCallback = new BackCallback(2, this, true);
    public ViewModelFactory viewModelFactory;
    public TaskRunner taskRunner;
    public OwnedValue binding;
    public EditorViewModel editorViewModel;
    /** The image being edited: the bottom layer, which is not selected, moved or deleted. */
    public ImageView imageLayer;
    /** The drawing layer (the drawing tool's strokes), made when the drawing tool first opens. */
    public DrawingView drawingLayer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        editorViewModel = new ViewModelProvider(requireActivity(), viewModelFactory).get(EditorViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return DataBindingUtil.inflate(inflater, R.layout.editor_fragment_editor, container, false).getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        binding = new OwnedValue(this, DataBindingUtil.getBinding(view));
        EditorFragmentEditorBinding editor = (EditorFragmentEditorBinding) binding.value;
        editor.stickerContainer.setListener(new EditorStickerListener(this));
        imageLayer = new AppCompatImageView(requireContext());
        imageLayer.setScaleType(ImageView.ScaleType.FIT_CENTER);
        StickerLayoutParams params = new StickerLayoutParams(StickerLayoutParams.MATCH_PARENT, StickerLayoutParams.MATCH_PARENT);
        params.selectable = false;
        params.deletable = false;
        params.lockable = false;
        editor.stickerContainer.addView(imageLayer, 0, params);
        editorViewModel.image.observe(getViewLifecycleOwner(), imageLayer::setImageBitmap);
        editor.stickerContainer.setOnTouchListener(this::onLayerTouch);
        editorViewModel.selectionState.observe(getViewLifecycleOwner(), selection -> showLocks());
        view.getViewTreeObserver().addOnPreDrawListener(this::placeLocks);
        editorViewModel.commands.observe(getViewLifecycleOwner(), commands -> {
            drawingLayer().setCommands(commands);
            editorViewModel.hasChanges.setValue(Boolean.TRUE);
        });
        editor.toolbar.inflateMenu(R.menu.editor_menu);
        editor.toolbar.setOnMenuItemClickListener(this::onToolbarItemClick);
        requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), backCallback);
    }

    private boolean onToolbarItemClick(MenuItem item) {
        if (editorViewModel.image.getValue() == null) {
            return false;
        }
        if (item.getItemId() == R.id.editor_crop) {
            editorViewModel.setCurrentTool(CropFragment.newInstance());
            return true;
        }
        if (item.getItemId() == R.id.editor_done) {
            done();
            return true;
        }
        if (item.getItemId() == R.id.editor_eraser) {
            editorViewModel.setCurrentTool(EraserFragment.newInstance());
            return true;
        }
        if (item.getItemId() == R.id.editor_auto_eraser) {
            editorViewModel.setCurrentTool(BackgroundEraserFragment.newInstance());
            return true;
        }
        if (item.getItemId() == R.id.editor_text) {
            Object selection = editorViewModel.selectionState.getValue();
            editorViewModel.setCurrentTool(InputFragment.newInstance(selection instanceof TextItem ? (TextItem) selection : null));
            return true;
        }
        if (item.getItemId() == R.id.editor_draw) {
            editorViewModel.setCurrentTool(new DrawingFragment());
            return true;
        }
        if (item.getItemId() == R.id.editor_cliparts) {
            editorViewModel.setCurrentTool(new ClipartPickerFragment());
            return true;
        }
        return false;
    }

    /**
     * Adds a layer for the item, or, with the item it replaces, applies it to that one's layer
     * (CallbackDispatcher 2); the layer becomes the selection.
     */
    public final void putItem(EditorItem item, EditorItem previous) {
        new CallbackDispatcher(2, this).accept(item, previous);
        editorViewModel.selectionState.setValue(item);
        editorViewModel.hasChanges.setValue(Boolean.TRUE);
    }

    /**
     * The drawing's layer over the image: it replays the drawing tool's commands, and takes
     * touches only while that tool has it enabled.
     */
    public final DrawingView drawingLayer() {
        if (drawingLayer == null) {
            drawingLayer = new DrawingView(requireContext(), null);
            drawingLayer.setEnabled(false);
            StickerLayoutParams params = new StickerLayoutParams(StickerLayoutParams.MATCH_PARENT, StickerLayoutParams.MATCH_PARENT);
            params.selectable = false;
            params.deletable = false;
            params.lockable = false;
            ((EditorFragmentEditorBinding) binding.value).stickerContainer.addView(drawingLayer, 1, params);
        }
        return drawingLayer;
    }

    /** A gesture that starts on a layer is the layer's: the editor area does not zoom with it. */
    private boolean onLayerTouch(View view, MotionEvent event) {
        StickerContainer container = (StickerContainer) view;
        int action = event.getActionMasked();
        boolean onLayer = action == MotionEvent.ACTION_DOWN
                ? container.findViewAt(Math.round(event.getX()), Math.round(event.getY())) != null
                : action == MotionEvent.ACTION_POINTER_DOWN && (container.selectedView != null || container.findViewAt(
                        Math.round((event.getX(0) + event.getX(1)) / 2F), Math.round((event.getY(0) + event.getY(1)) / 2F)) != null);
        if (onLayer) {
            view.getParent().requestDisallowInterceptTouchEvent(true);
        }
        return false;
    }

    /**
     * Shows the locks over the layers (LockContainer, DispatchingClickListener 3): a locked layer's
     * lock unlocks it and the selected layer's lock locks it; a tapped lock goes.
     */
    private void showLocks() {
        EditorFragmentEditorBinding editor = (EditorFragmentEditorBinding) binding.value;
        LockContainer locks = editor.lockContainer;
        locks.removeAllViews();
        Object selection = editorViewModel.selectionState.getValue();
        int size = getResources().getDimensionPixelSize(R.dimen.layer_lock_size);
        for (int i = 0; i < editor.stickerContainer.getChildCount(); i++) {
            View layer = editor.stickerContainer.getChildAt(i);
            StickerLayoutParams params = (StickerLayoutParams) layer.getLayoutParams();
            if (!params.lockable || !(layer.getTag() instanceof EditorItem) || !(params.locked || layer.getTag() == selection)) {
                continue;
            }
            ImageView lock = new AppCompatImageView(requireContext());
            lock.setImageResource(params.locked ? R.drawable.ic_layer_locked : R.drawable.ic_layer_unlocked);
            lock.setContentDescription(getString(params.locked ? R.string.layer_unlock : R.string.layer_lock));
            lock.setTag(layer);
            lock.setOnClickListener(new DispatchingClickListener(locks, 3, lock));
            locks.addView(lock, new FrameLayout.LayoutParams(size, size));
        }
    }

    /** Before each frame, each lock goes to its layer's top right corner, as the layer is shown. */
    private boolean placeLocks() {
        if (binding.value == null) {
            return true;
        }
        LockContainer locks = ((EditorFragmentEditorBinding) binding.value).lockContainer;
        for (int i = 0; i < locks.getChildCount(); i++) {
            View lock = locks.getChildAt(i);
            View layer = (View) lock.getTag();
            float[] corner = {layer.getWidth(), 0F};
            layer.getMatrix().mapPoints(corner);
            lock.setTranslationX(layer.getLeft() + corner[0] - lock.getWidth() / 2F);
            lock.setTranslationY(layer.getTop() + corner[1] - lock.getHeight() / 2F);
        }
        return true;
    }

    /** Adds a layer's view on top of the others. */
    public final void addLayoutToEditor(View view) {
        ((EditorFragmentEditorBinding) binding.value).stickerContainer.addView(view);
    }

    /**
     * The page as an image the size of the edited image: the layers over it are drawn in, scaled
     * as they are shown over it, and what lies outside the image is left out.
     */
    public final Bitmap render() {
        Bitmap image = editorViewModel.image.getValue();
        Drawable shownImage = imageLayer.getDrawable();
        RectF shown = new RectF(0, 0, shownImage.getIntrinsicWidth(), shownImage.getIntrinsicHeight());
        imageLayer.getImageMatrix().mapRect(shown);
        shown.offset(imageLayer.getLeft() + imageLayer.getPaddingLeft(), imageLayer.getTop() + imageLayer.getPaddingTop());
        Bitmap page = Bitmap.createBitmap(image.getWidth(), image.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(page);
        canvas.scale(page.getWidth() / shown.width(), page.getHeight() / shown.height());
        canvas.translate(-shown.left, -shown.top);
        ((EditorFragmentEditorBinding) binding.value).stickerContainer.draw(canvas);
        return page;
    }

    private void done() {
        Bitmap page = render();
        boolean saveCutout = requireActivity().getIntent().getBooleanExtra("save_cutout", false);
        File dir = saveCutout ? StickerFiles.dir(requireContext(), "cutouts") : new File(requireContext().getCacheDir(), "edited");
        TaskRunner.execute(taskRunner.fileExecutor, () -> saveImage(page, dir, saveCutout), (uri, error) -> {
            Activity activity = getActivity();
            if (activity == null) {
                return;
            }
            if (error != null) {
                Toast.makeText(activity, R.string.cutout_save_error, Toast.LENGTH_LONG).show();
                return;
            }
            activity.setResult(Activity.RESULT_OK, new Intent().setData(uri));
            activity.finish();
        });
    }

    /** Writes the image as a PNG named by the time; a cutout is given by its CUTOUTS_URI. */
    static Uri saveImage(Bitmap image, File dir, boolean cutout) throws IOException {
        dir.mkdirs();
        String name = System.currentTimeMillis() + ".png";
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            image.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return cutout ? CutoutContentProvider.CUTOUTS_URI.buildUpon().appendPath(name).build() : Uri.fromFile(file);
    }

    // The discard question (request code 1) was answered with OK: the editor closes.
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            requireActivity().finish();
        }
    }
}
