/*
 * Data binding for a layout with one ToggleImageButton, pushing three variables into it: click
 * listener, bitmap and checked state. Each setter stores its value, sets a dirty bit (1, 2 or 4),
 * notifies its property id and requests a rebind. executeBindings takes and clears the bits under
 * the lock. It then applies only the properties whose own bit, or bit 8, is set.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import es.garterio.stickereditor.R;
import es.garterio.stickereditor.editor.ui.common.ToggleImageButton;

public final class ToggleButtonBinding extends ToggleButtonBase {
  /**
   * Starts with every bit set; invalidateAll() narrows it to the full-refresh bit 8.
   */
  public long dirtyFlags = -1L;
  public final ToggleImageButton imageButton;

  public ToggleButtonBinding(View view) {
    // mapBindings is asked for one bound view, and slot 0 is the image button.
    this(view, ViewDataBinding.mapBindings(view, 1, null, null));
  }

  private ToggleButtonBinding(View view, Object[] mapBindings) {
    super(null, view, 0);
    this.imageButton = (ToggleImageButton) mapBindings[0];
    // The button's tag is cleared, and the root view stores this binding under R.id.dataBinding,
    // so the binding can be found from the view.
    this.imageButton.setTag(null);
    view.setTag(R.id.dataBinding, this);
    // This sets bit 8 and requests a rebind, so the first pass applies all three properties.
    invalidateAll();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      // Read under the same lock the setters use, so it sees their bits.
      if (dirtyFlags == 0L) {
        return false;
      }
    }
    return true;
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
      // Bit 8 means full refresh: executeBindings() applies every property when it is set.
      dirtyFlags = 8L;
    }
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(int fieldId, int id, Object object) {
    // No observable fields are bound, so field changes never trigger a rebind.
    return false;
  }

  @Override
  public final boolean setVariable(int variableId, Object value) {
    boolean handled = true;
    // Ids 10, 7 and 8 match the notifyPropertyChanged ids used by the setters. Any other id
    // returns false to mark it unhandled.
    if (10 == variableId) {
      setOnClick((View.OnClickListener) value);
    } else if (7 == variableId) {
      setImage((Bitmap) value);
    } else {
      if (8 != variableId) {
        handled = false;
        return handled;
      }
      // A null value throws NullPointerException when it is unboxed to boolean.
      setChecked((Boolean) value);
    }
    return handled;
  }

  @Override
  public final void setImage(Bitmap image) {
    this.image = image;
    synchronized (this) {
      this.dirtyFlags |= 2L;
    }
    notifyPropertyChanged(7);
    requestRebind();
  }

  @Override
  public final void setChecked(boolean checked) {
    this.checked = checked;
    synchronized (this) {
      this.dirtyFlags |= 4L;
    }
    notifyPropertyChanged(8);
    requestRebind();
  }

  @Override
  public final void setOnClick(View.OnClickListener listener) {
    this.onClick = listener;
    synchronized (this) {
      this.dirtyFlags |= 1L;
    }
    notifyPropertyChanged(10);
    requestRebind();
  }

  @Override
  public final void executeBindings() {
    long pendingFlags;

    // Flags are read and cleared under the lock, so a setter racing with executeBindings() leaves its bit for
    // the next pass.
    synchronized (this) {
      pendingFlags = this.dirtyFlags;
      this.dirtyFlags = 0L;
    }

    View.OnClickListener onClickListener = this.onClick;
    Bitmap imageBitmap = this.image;
    boolean checked = this.checked;
    // Each mask pairs a property bit with bit 8: 9 is 1|8 for click, 10 is 2|8 for image, and 12
    // is 4|8 for checked. Example: after only setImage, flags are 2, so only 2&10 is non-zero and
    // only the bitmap is applied.
    long clickFlag = pendingFlags & 9L;
    long imageFlag = pendingFlags & 10L;

    if ((pendingFlags & 12L) != 0L) {
      this.imageButton.setChecked(checked);
    }

    if (clickFlag != 0L) {
      this.imageButton.setOnClickListener(onClickListener);
    }

    if (imageFlag != 0L) {
      this.imageButton.setImageBitmap(imageBitmap);
    }

  }

}
