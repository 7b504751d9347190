/*
 * Generated binding with no variables: the constructor maps the root and five views through
 * VIEW_ID_MAP, tags the root with itself and marks everything dirty. Since no expressions exist,
 * executeBindings only clears the dirty flags, and hasPendingBindings reports true until it has
 * run.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.MaterialToolbar;

import es.garterio.stickereditor.R;
import es.garterio.stickereditor.editor.ui.common.LockContainer;
import es.garterio.stickereditor.editor.ui.common.StickerContainer;

/**
 * Generated binding of editor_fragment_editor: the editor: its toolbar (editor_toolbar_main), the
 * layer container inside the editor area (a ZoomLayout), the layers' locks over it, and the drag
 * hint. No variables.
 */
public final class EditorFragmentEditorBinding extends ViewDataBinding {
    /**
     * Maps each view id to its slot in the array mapBindings fills; slot 0 is the root, which has
     * no entry.
     */
    public static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();
    public final ImageButton dragHint;
    public final FrameLayout editorContainer;
    public final StickerContainer stickerContainer;
    public final LockContainer lockContainer;
    public final MaterialToolbar toolbar;
    /**
     * Starts at -1; the constructor's invalidateAll sets it to 1.
     */
    public long dirtyFlags = -1L;

    static {
        VIEW_ID_MAP.put(R.id.dragHint, 1);
        VIEW_ID_MAP.put(R.id.editorContainer, 2);
        VIEW_ID_MAP.put(R.id.stickerContainer, 3);
        VIEW_ID_MAP.put(R.id.editorToolbar, 4);
        VIEW_ID_MAP.put(R.id.lockContainer, 5);
    }

    public EditorFragmentEditorBinding(View view) {
        // Six slots: the root plus the five mapped views.
        this(view, ViewDataBinding.mapBindings(view, 6, null, VIEW_ID_MAP));
    }

    private EditorFragmentEditorBinding(View view, Object[] bindings) {
        // No binding component and zero observed fields.
        super(null, view, 0);
        ((FrameLayout) bindings[0]).setTag(null);
        dragHint = (ImageButton) bindings[1];
        editorContainer = (FrameLayout) bindings[2];
        stickerContainer = (StickerContainer) bindings[3];
        toolbar = (MaterialToolbar) bindings[4];
        lockContainer = (LockContainer) bindings[5];
        // This tag is what lets DataBindingUtil.getBinding return this object from the root.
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
        return true;
    }

    @Override
    public final void executeBindings() {
        long flags;
        // Clearing the flags under the lock makes hasPendingBindings false until the next
        // invalidateAll.
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0L;
        }
    }
}
