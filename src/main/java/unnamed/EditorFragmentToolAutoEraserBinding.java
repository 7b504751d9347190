/*
 * Wraps the inflated auto eraser layout: the public constructor gathers the root and five views
 * with ids through VIEW_ID_MAP, keeps them in final fields and tags the root with itself. The
 * dirty flags track whether a rebind is pending and are guarded by the instance lock.
 * invalidateAll raises them, executeBindings clears them, and setVariable routes only one variable
 * id to a setter.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import es.garterio.stickereditor.R;
import es.garterio.stickereditor.editor.ui.common.ZoomLayout;
import es.garterio.stickereditor.editor.ui.view.autoeraser.AutoEraserImageView;

/**
 * Generated binding of editor_fragment_tool_auto_eraser: the auto eraser: the image in its zoom
 * layout, the Keep and Erase buttons that touch the mask up, and Done; the eraser and editor view
 * models are declared but bound to nothing.
 */
public final class EditorFragmentToolAutoEraserBinding extends ViewDataBinding {
    /**
     * Maps each view id to its slot in the array that mapBindings returns; slot 0 is the root.
     */
    public static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();
    public final ZoomLayout zoomLayout;
    public final AutoEraserImageView imageView;
    public final Button keepButton;
    public final Button clearButton;
    public final Button doneButton;
    public EraserViewModel eraserViewModel;
    public EditorViewModel editorViewModel;
    /**
     * Starts with every bit set, so a new binding counts as pending until executeBindings runs.
     */
    public long dirtyFlags = -1L;

    static {
        VIEW_ID_MAP.put(R.id.zoomLayout, 1);
        VIEW_ID_MAP.put(R.id.imageView, 2);
        VIEW_ID_MAP.put(R.id.keepButton, 3);
        VIEW_ID_MAP.put(R.id.clearButton, 4);
        VIEW_ID_MAP.put(R.id.doneButton, 5);
    }

    public EditorFragmentToolAutoEraserBinding(View view) {
        // Six slots: the root plus the five views in VIEW_ID_MAP.
        this(view, ViewDataBinding.mapBindings(view, 6, null, VIEW_ID_MAP));
    }

    private EditorFragmentToolAutoEraserBinding(View view, Object[] bindings) {
        super(null, view, 0);
        ((FrameLayout) bindings[0]).setTag(null);
        zoomLayout = (ZoomLayout) bindings[1];
        imageView = (AutoEraserImageView) bindings[2];
        keepButton = (Button) bindings[3];
        clearButton = (Button) bindings[4];
        doneButton = (Button) bindings[5];
        // Tagging the root with this binding lets DataBindingUtil.getBinding return it later for
        // the same view.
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
        // Only id 17 is taken, and it is stored as the editor view model. Any other id returns
        // false and leaves both models unchanged, so setEraserViewModel is reached only by a
        // direct call.
        if (17 == variableId) {
            setEditorViewModel((EditorViewModel) value);
        } else {
            return false;
        }
        return true;
    }

    public final void setEraserViewModel(EraserViewModel eraserViewModel) {
        this.eraserViewModel = eraserViewModel;
    }

    public final void setEditorViewModel(EditorViewModel editorViewModel) {
        this.editorViewModel = editorViewModel;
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
