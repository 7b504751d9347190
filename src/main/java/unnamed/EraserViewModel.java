package unnamed;

import android.graphics.Bitmap;
import android.view.View;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

/**
 * State of the manual eraser, shown by editor_fragment_tool_eraser (EditorToolsBinding): the tool
 * and stroke mode, brush size (the flood fill's tolerance), the image and its preview, whether
 * the slider shows (hidden while a stroke is drawn), and the button actions; and of the auto
 * eraser (below).
 */
public final class EraserViewModel extends ViewModel {
    public final MutableLiveData<WorkMode> workMode = new MutableLiveData<>();
    public final MutableLiveData<InputMode> inputMode = new MutableLiveData<>();
    public final MutableLiveData<Integer> brushSize = new MutableLiveData<>();
    public final MutableLiveData<Bitmap> eraserBitmap = new MutableLiveData<>();
    public final MutableLiveData<Bitmap> previewBitmap = new MutableLiveData<>();
    /** The preview shows while there is a preview image. */
    public final LiveData<Boolean> previewVisible = Transformations.map(previewBitmap, bitmap -> bitmap != null);
    public final MutableLiveData<Boolean> sliderVisible = new MutableLiveData<>();
    public final MutableLiveData<EraserListener> eraserListener = new MutableLiveData<>();
    public final MutableLiveData<View.OnClickListener> undoClick = new MutableLiveData<>();
    public final MutableLiveData<View.OnClickListener> actionClick = new MutableLiveData<>();
    public final MutableLiveData<View.OnClickListener> modeClick = new MutableLiveData<>();
    public final MutableLiveData<View.OnLongClickListener> modeLongClick = new MutableLiveData<>();
    // The auto eraser (BackgroundEraserFragment): the image, its mask and a buffer for the
    // segmentation's result, the stroke mode, whether the mask is tinted for adjusting, whether a
    // stroke is being drawn, and whether the automatic erase was applied.
    public final MutableLiveData<Bitmap> autoEraserImage = new MutableLiveData<>();
    public final MutableLiveData<Bitmap> mask = new MutableLiveData<>();
    public Bitmap maskBuffer;
    public final MutableLiveData<DrawMode> drawMode = new MutableLiveData<>();
    public final MutableLiveData<Boolean> adjustMask = new MutableLiveData<>();
    public final MutableLiveData<Boolean> eraserIdle = new MutableLiveData<>(Boolean.TRUE);
    public final MutableLiveData<Boolean> autoEraseApplied = new MutableLiveData<>(Boolean.FALSE);
}
