package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

import java.util.Stack;

/**
 * The manual eraser's page (editor_fragment_tool_eraser, EditorToolsBinding in bindingHolder):
 * the image being erased (workBitmap), the lasso selection and its mask, the flood fill's native
 * state, and the undo stack.
 */
public class EditorController extends BaseSession {
    public EraserViewModel viewModel;
    public RotationHost bindingHolder;
    public Bitmap workBitmap;
    public Bitmap lassoMask;
    public Path lassoPath;
    public FloodFillState floodFill;
    public final Stack<UndoEntry> undoStack = new Stack<>();

    /**
     * Shows the erased image again, and as the preview the part of it that the lasso selects
     * (all of it without a lasso).
     */
    public final void updatePreview() {
        ((EditorToolsBinding) bindingHolder.value).eraserView.setImageBitmap(workBitmap);
        Bitmap preview = workBitmap.copy(Bitmap.Config.ARGB_8888, true);
        if (lassoMask != null) {
            Paint paint = new Paint();
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
            new Canvas(preview).drawBitmap(lassoMask, 0F, 0F, paint);
        }
        viewModel.previewBitmap.setValue(preview);
    }
}
