package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import es.garterio.stickereditor.R;

/**
 * Generated binding of editor_fragment_tool_text: the text tool: the text input. No variables.
 */
public final class EditorFragmentToolTextBinding extends ViewDataBinding {
    public static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();
    public final EditText inputView;
    public long dirtyFlags = -1L;

    static {
        VIEW_ID_MAP.put(R.id.inputView, 1);
    }

    public EditorFragmentToolTextBinding(View view) {
        this(view, ViewDataBinding.mapBindings(view, 2, null, VIEW_ID_MAP));
    }

    private EditorFragmentToolTextBinding(View view, Object[] bindings) {
        super(null, view, 0);
        ((FrameLayout) bindings[0]).setTag(null);
        inputView = (EditText) bindings[1];
        view.setTag(2131296429, this);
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
