/*
 * Hands the toolbar, app bar, sticker grid and add button to the pack page, and binds three values
 * set in code: the toolbar's click, the add button's click and the pack status that shows or hides
 * that button. Setters raise one bit each and schedule a rebind, and executeBindings applies only
 * what changed.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

import es.garterio.stickereditor.R;

/**
 * Generated binding of fragment_detail: a pack's page (mine, public or downloaded): toolbar,
 * sticker grid, and the add button that shows while the pack is not added to the messenger.
 */
public final class FragmentDetailBinding extends ViewDataBinding {
    public static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();
    public final MaterialButton addButton;
    public final AppBarLayout appBarLayout;
    public final MaterialToolbar toolbar;
    public final RecyclerView recyclerView;
    public View.OnClickListener onTitleClick;
    public View.OnClickListener onBackClickListener;
    public PackStatus packStatus;
    public long dirtyFlags = -1L;

    static {
        // Index 0 is the root and 1 the add button, both found by their layout tags; the app bar,
        // toolbar and grid are found by id.
        VIEW_ID_MAP.put(R.id.appBarLayout, 2);
        VIEW_ID_MAP.put(R.id.toolbar, 3);
        VIEW_ID_MAP.put(R.id.recyclerView, 4);
    }

    public FragmentDetailBinding(View view) {
        this(view, ViewDataBinding.mapBindings(view, 5, null, VIEW_ID_MAP));
    }

    private FragmentDetailBinding(View view, Object[] bindings) {
        super(null, view, 0);
        ((CoordinatorLayout) bindings[0]).setTag(null);
        addButton = (MaterialButton) bindings[1];
        addButton.setTag(null);
        appBarLayout = (AppBarLayout) bindings[2];
        toolbar = (MaterialToolbar) bindings[3];
        recyclerView = (RecyclerView) bindings[4];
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
            // 0x8 stands for every view: each mask below includes it, so the first pass sets both
            // listeners and the button's visibility.
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object value) {
        // No variable can be set by id; values come in only through the three setters.
        return false;
    }

    public final void setOnTitleClick(View.OnClickListener onTitleClick) {
        this.onTitleClick = onTitleClick;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    public final void setOnBackClickListener(View.OnClickListener onBackClickListener) {
        this.onBackClickListener = onBackClickListener;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        requestRebind();
    }

    public final void setPackStatus(PackStatus packStatus) {
        this.packStatus = packStatus;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0L;
        }
        View.OnClickListener onTitleClick = this.onTitleClick;
        View.OnClickListener onBackClickListener = this.onBackClickListener;
        PackStatus packStatus = this.packStatus;
        // setPackStatus alone leaves flags 0x4: only 0xc matches, so the listeners are left as
        // they were and just the button's visibility is recomputed.
        if ((flags & 0x9L) != 0L) {
            toolbar.setOnClickListener(onTitleClick);
        }
        if ((flags & 0xaL) != 0L) {
            // The add button takes the listener given through setOnBackClickListener.
            addButton.setOnClickListener(onBackClickListener);
        }
        if ((flags & 0xcL) != 0L) {
            // The button shows only for NOT_ADDED; any other status, or none, hides it.
            BindingAdapters.setVisible(addButton, packStatus == PackStatus.NOT_ADDED);
        }
    }
}
