/*
 * Wraps the inflated drawing-tool layout: the public constructor has mapBindings collect seven
 * slots, the root and the six views in VIEW_ID_MAP. The private one casts each slot to its final
 * field, so a slot's number in the map must match its cast. It then tags the root with this
 * binding and calls invalidateAll, which sets the dirty flags and asks for a rebind that
 * executeBindings later answers by clearing them.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import es.garterio.stickereditor.R;
import es.garterio.stickereditor.editor.ui.common.ColorPicker;
import es.garterio.stickereditor.editor.ui.common.SeekBar;

/**
 * Generated binding of editor_fragment_tool_drawing: the drawing tool: the brush width, and the
 * controls (pen colours, pen, eraser, Done). No variables.
 */
public final class EditorFragmentToolDrawingBinding extends ViewDataBinding {
    public static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();
    public final SeekBar seekBar;
    public final LinearLayout controls;
    public final ColorPicker colorPicker;
    public final Button penButton;
    public final Button eraserButton;
    public final Button doneButton;
    /**
     * -1 sets every bit, so hasPendingBindings is true from construction until executeBindings.
     */
    public long dirtyFlags = -1L;

    static {
        VIEW_ID_MAP.put(R.id.seekBar, 1);
        VIEW_ID_MAP.put(R.id.controls, 2);
        VIEW_ID_MAP.put(R.id.colorPicker, 3);
        VIEW_ID_MAP.put(R.id.penButton, 4);
        VIEW_ID_MAP.put(R.id.eraserButton, 5);
        VIEW_ID_MAP.put(R.id.doneButton, 6);
    }

    public EditorFragmentToolDrawingBinding(View view) {
        this(view, ViewDataBinding.mapBindings(view, 7, null, VIEW_ID_MAP));
    }

    private EditorFragmentToolDrawingBinding(View view, Object[] bindings) {
        super(null, view, 0);
        ((FrameLayout) bindings[0]).setTag(null);
        seekBar = (SeekBar) bindings[1];
        controls = (LinearLayout) bindings[2];
        colorPicker = (ColorPicker) bindings[3];
        penButton = (Button) bindings[4];
        eraserButton = (Button) bindings[5];
        doneButton = (Button) bindings[6];
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object value) {
        // Accepts any id without storing it.
        return true;
    }

    @Override
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            // Taken and cleared in one locked step. An invalidateAll that races with it lands
            // either before it and is cleared, or after it and stays pending.
            flags = dirtyFlags;
            dirtyFlags = 0L;
        }
    }
}
