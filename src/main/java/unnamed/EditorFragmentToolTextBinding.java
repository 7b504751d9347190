/*
 * Wraps the inflated text-tool layout: mapBindings gathers six slots, the root and the five views
 * named in VIEW_ID_MAP. The private constructor casts them into final fields, tags the root with
 * this binding and requests a rebind. Pending work is tracked only by the dirty flags under the
 * instance lock, and no variable is ever stored.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import es.garterio.stickereditor.R;
import es.garterio.stickereditor.editor.ui.common.ColorSpecPicker;

/**
 * Generated binding of editor_fragment_tool_text: the text tool: the text input, its fills, the
 * font and text type buttons and Done. No variables.
 */
public final class EditorFragmentToolTextBinding extends ViewDataBinding {
    /**
     * Slot numbers 1 to 5 here line up with the casts in the private constructor; changing one
     * means changing both.
     */
    public static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();
    public final EditText inputView;
    public final ColorSpecPicker colorPicker;
    public final Button fontButton;
    public final Button textTypeButton;
    public final Button doneButton;
    public long dirtyFlags = -1L;

    static {
        VIEW_ID_MAP.put(R.id.inputView, 1);
        VIEW_ID_MAP.put(R.id.colorPicker, 2);
        VIEW_ID_MAP.put(R.id.fontButton, 3);
        VIEW_ID_MAP.put(R.id.textTypeButton, 4);
        VIEW_ID_MAP.put(R.id.doneButton, 5);
    }

    public EditorFragmentToolTextBinding(View view) {
        this(view, ViewDataBinding.mapBindings(view, 6, null, VIEW_ID_MAP));
    }

    private EditorFragmentToolTextBinding(View view, Object[] bindings) {
        super(null, view, 0);
        ((FrameLayout) bindings[0]).setTag(null);
        inputView = (EditText) bindings[1];
        colorPicker = (ColorSpecPicker) bindings[2];
        fontButton = (Button) bindings[3];
        textTypeButton = (Button) bindings[4];
        doneButton = (Button) bindings[5];
        view.setTag(R.id.dataBinding, this);
        // Sets the flags to 0x1, replacing the initial -1, and requests a rebind.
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
        // Returns false for every field, so no observed change schedules a rebind.
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object value) {
        // Returns true for any id and keeps nothing.
        return true;
    }

    @Override
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0L;
        }
    }
}
