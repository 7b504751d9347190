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
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import es.garterio.stickereditor.R;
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
public class EditorFragment extends BaseSession {
    public static final String TAG = "editor";
    public final BackCallback backCallback = new BackCallback(2, this, true);
    public ViewModelFactory viewModelFactory;
    public TaskRunner taskRunner;
    public RotationHost binding;
    public EditorViewModel editorViewModel;
    /** The image being edited: the bottom layer, which is not selected, moved or deleted. */
    public ImageView imageLayer;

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
        binding = new RotationHost(this, DataBindingUtil.getBinding(view));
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
            editorViewModel.setCurrentTool(EditorController.newInstance());
            return true;
        }
        if (item.getItemId() == R.id.editor_auto_eraser) {
            editorViewModel.setCurrentTool(BackgroundEraserFragment.newInstance());
            return true;
        }
        return false;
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
        if (requestCode == 1 && resultCode == -1) {
            requireActivity().finish();
        }
    }
}
