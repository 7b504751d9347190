/*
 * A binding with no variables over a layout holding a recycler view, which the constructor hands
 * to BindingBase. Its only state is the dirty flag, which invalidateAll sets and executeBindings
 * clears.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class DialogPackChooserBinding extends BindingBase {

  /**
   * Starts at 0, and the constructor does not call invalidateAll, so hasPendingBindings is false
   * until invalidateAll runs.
   */
  public long dirtyFlags;

  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      if (this.dirtyFlags == 0L) return false;
    }
    return true;
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
      this.dirtyFlags = 1L;
    }
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(final int localFieldId, final int fieldId, Object object) {
    return false;
  }

  @Override
  public final boolean setVariable(final int variableId, Object object) {
    return true;
  }

  @Override
  public final void executeBindings() {
    synchronized (this) {
      this.dirtyFlags = 0L;
    }
  }

  public DialogPackChooserBinding(Object bindingComponent, View root, final RecyclerView recyclerView) {
    super(bindingComponent, root, recyclerView);
  }
}
