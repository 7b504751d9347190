/*
 * Binds the home list screen, where two buttons share one enabled flag and each gets its own click
 * listener; the toolbar and recycler are exposed for the fragment to set up. Each setter stores
 * its value, sets its dirty bit and schedules a rebind. executeBindings then pushes only the
 * values whose bit, or the full-invalidation bit 8, is set.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

import es.garterio.stickereditor.R;

/**
 * Generated binding of fragment_home: my packs: toolbar, the list, and two actions that are
 * enabled together.
 */
public final class FragmentHomeBinding extends ViewDataBinding {
    public static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();
    public final MaterialButton primaryButton;
    public final MaterialButton secondaryButton;
    public final MaterialToolbar toolbar;
    public final RecyclerView recyclerView;
    /**
     * Starts false, so the first binding pass disables both buttons until setEnabled(true) is
     * called.
     */
    public boolean enabled;
    public View.OnClickListener primaryClickListener;
    public View.OnClickListener secondaryClickListener;
    public long dirtyFlags = -1L;

    static {
        // The toolbar and recycler are found by id in slots 3 and 4; the root and the two buttons
        // come from binding tags in slots 0 to 2.
        VIEW_ID_MAP.put(R.id.toolbar, 3);
        VIEW_ID_MAP.put(R.id.recyclerView, 4);
    }

    public FragmentHomeBinding(View view) {
        this(view, ViewDataBinding.mapBindings(view, 5, null, VIEW_ID_MAP));
    }

    private FragmentHomeBinding(View view, Object[] bindings) {
        super(null, view, 0);
        ((LinearLayout) bindings[0]).setTag(null);
        primaryButton = (MaterialButton) bindings[1];
        primaryButton.setTag(null);
        secondaryButton = (MaterialButton) bindings[2];
        secondaryButton.setTag(null);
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
        // Id 3 selects the primary listener and 34 the secondary. Enabled has no id here and
        // changes only through setEnabled.
        if (3 == variableId) {
            setPrimaryClickListener((View.OnClickListener) value);
        } else if (34 == variableId) {
            setSecondaryClickListener((View.OnClickListener) value);
        } else {
            return false;
        }
        return true;
    }

    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    public final void setPrimaryClickListener(View.OnClickListener primaryClickListener) {
        this.primaryClickListener = primaryClickListener;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        requestRebind();
    }

    public final void setSecondaryClickListener(View.OnClickListener secondaryClickListener) {
        this.secondaryClickListener = secondaryClickListener;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(34);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0L;
        }
        boolean enabled = this.enabled;
        View.OnClickListener primaryClickListener = this.primaryClickListener;
        View.OnClickListener secondaryClickListener = this.secondaryClickListener;
        // Mask 9 means enabled or everything. Example: after the constructor the flags are 8, so
        // both buttons get setEnabled(false) and both listeners, which are null until set, are
        // applied.
        if ((flags & 0x9L) != 0L) {
            primaryButton.setEnabled(enabled);
            secondaryButton.setEnabled(enabled);
        }
        // Mask 0xa means the primary listener or everything, so a lone setPrimaryClickListener
        // call (flags 2) reaches only this branch.
        if ((flags & 0xaL) != 0L) {
            primaryButton.setOnClickListener(primaryClickListener);
        }
        // Mask 0xc means the secondary listener or everything.
        if ((flags & 0xcL) != 0L) {
            secondaryButton.setOnClickListener(secondaryClickListener);
        }
    }
}
