package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class ObservableStateBinding extends BindingBase {

  public long dirtyFlag;

  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      if (this.dirtyFlag == 0L) return false;
    }
    return true;
  }

  @Override
  public final void markDirty() {
    synchronized (this) {
      this.dirtyFlag = 1L;
    }
    requestRebind();
  }

  @Override
  public final boolean onFieldChanged(final int localFieldId, final int fieldId, Object obj) {
    return false;
  }

  @Override
  public final boolean onChangeField(final int variableId, Object obj) {
    return true;
  }

  @Override
  public final void clearDirtyFlags() {
    synchronized (this) {
      this.dirtyFlag = 0L;
    }
  }

  public ObservableStateBinding(Object bindingComponent, View root, final RecyclerView recyclerView) {
    super(bindingComponent, root, recyclerView);
  }
}
