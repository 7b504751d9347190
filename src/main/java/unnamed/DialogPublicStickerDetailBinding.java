/*
 * Binds a dialog's icon, three image buttons and a spacer to five variables: three click
 * listeners, an icon URI and a visibility flag. Each setter stores its value, sets its own dirty
 * bit (1, 2, 4, 8 or 16), notifies the property and requests a rebind, while invalidateAll sets
 * bit 32. executeBindings snapshots and clears the bits under the lock, then updates only the
 * views whose own bit or bit 32 is set. setVariable routes generic ids to these setters.
 */
package unnamed;

import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;

import es.garterio.stickereditor.R;

public final class DialogPublicStickerDetailBinding extends DialogPublicStickerDetailBindingBase {
   /**
    * Starts as all ones, but the constructor's invalidateAll immediately replaces it with 32.
    */
   public long mDirtyFlags = -1L;
   public final SimpleDraweeView iconView;
   public final AppCompatImageButton primaryButton;
   public final AppCompatImageButton secondaryButton;
   public final Space spacer;
   public final AppCompatImageButton tertiaryButton;

   public DialogPublicStickerDetailBinding(View view) {
      // Six slots are found without an id map; the constructor reads them as root, icon, primary,
      // secondary, spacer and tertiary.
      this(view, ViewDataBinding.mapBindings(view, 6, null, null));
   }

   private DialogPublicStickerDetailBinding(View view, Object[] bindings) {
      super(null, view, 0);
      ((LinearLayout) bindings[0]).setTag(null);
      this.iconView = (SimpleDraweeView)bindings[1];
      this.iconView.setTag(null);
      this.primaryButton = (AppCompatImageButton)bindings[2];
      this.primaryButton.setTag(null);
      this.secondaryButton = (AppCompatImageButton)bindings[3];
      this.secondaryButton.setTag(null);
      this.spacer = (Space)bindings[4];
      this.spacer.setTag(null);
      this.tertiaryButton = (AppCompatImageButton)bindings[5];
      this.tertiaryButton.setTag(null);
      view.setTag(R.id.dataBinding, this);
      this.invalidateAll();
   }

   @Override
   public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
      return false;
   }

   @Override
   public final void executeBindings() {
      long dirtyFlags;
      synchronized (this) {
         dirtyFlags = this.mDirtyFlags;
         // Reading and clearing the flags together under the lock keeps any bit a setter sets
         // after this point for the next pass.
         this.mDirtyFlags = 0L;
      }
      View.OnClickListener primaryListener = this.primaryClickListener;
      Uri iconUri = this.iconUri;
      View.OnClickListener secondaryListener = this.secondaryClickListener;
      View.OnClickListener tertiaryListener = this.tertiaryClickListener;
      Boolean visible = this.visible;
      // Each mask is one variable's bit plus 32; for example, after setIconUri alone the flags are
      // 2, so only 34 & 2 is nonzero and just the icon reloads.
      long primaryDirty = 33L & dirtyFlags;
      long iconDirty = 34L & dirtyFlags;
      long secondaryDirty = 36L & dirtyFlags;
      long tertiaryDirty = 40L & dirtyFlags;
      long visibleDirty = dirtyFlags & 48L;
      boolean isVisible;
      if (visibleDirty != 0L) {
         // safeUnbox turns a null Boolean into false, so an unset flag is passed on as false.
         isVisible = ViewDataBinding.safeUnbox(visible);
      } else {
         isVisible = false;
      }

      if (iconDirty != 0L) {
         BindingAdapters.loadImage(this.iconView, iconUri);
      }

      if (primaryDirty != 0L) {
         this.primaryButton.setOnClickListener(primaryListener);
      }

      if (secondaryDirty != 0L) {
         this.secondaryButton.setOnClickListener(secondaryListener);
      }

      if (visibleDirty != 0L) {
         // The spacer and the tertiary button share one flag, so their visibility always changes
         // together.
         BindingAdapters.setVisible(this.spacer, isVisible);
         BindingAdapters.setVisible(this.tertiaryButton, isVisible);
      }

      if (tertiaryDirty != 0L) {
         this.tertiaryButton.setOnClickListener(tertiaryListener);
      }

   }

   @Override
   public final boolean hasPendingBindings() {
      synchronized(this) {
         if (this.mDirtyFlags != 0L) {
            return true;
         } else {
            return false;
         }
      }
   }

   @Override
   public final void invalidateAll() {
      synchronized(this) {
         // Bit 32 is part of every mask, so this one call makes every group of views refresh on
         // the next pass.
         this.mDirtyFlags = 32L;
      }

      this.requestRebind();
   }

   @Override
   public final boolean setVariable(int variableId, Object value) {
      // Returns false for any id other than the five handled below.
      boolean handled = true;
      if (3 == variableId) {
         this.setPrimaryClickListener((View.OnClickListener)value);
      } else if (5 == variableId) {
         this.setIconUri((Uri)value);
      } else if (34 == variableId) {
         this.setSecondaryClickListener((View.OnClickListener)value);
      } else if (30 == variableId) {
         this.setTertiaryClickListener((View.OnClickListener)value);
      } else if (31 == variableId) {
         this.setVisible((Boolean)value);
      } else {
         handled = false;
      }

      return handled;
   }

   @Override
   public final void setPrimaryClickListener(View.OnClickListener listener) {
      this.primaryClickListener = listener;
      synchronized(this) {
         this.mDirtyFlags |= 1L;
      }

      // Each setter follows the same order: store the field, set its bit under the lock, notify,
      // then request a rebind, so executeBindings sees the new value.
      this.notifyPropertyChanged(3);
      this.requestRebind();
   }

   @Override
   public final void setIconUri(Uri iconUri) {
      this.iconUri = iconUri;
      synchronized(this) {
         this.mDirtyFlags |= 2L;
      }

      this.notifyPropertyChanged(5);
      this.requestRebind();
   }

   @Override
   public final void setSecondaryClickListener(View.OnClickListener listener) {
      this.secondaryClickListener = listener;
      synchronized(this) {
         this.mDirtyFlags |= 4L;
      }

      this.notifyPropertyChanged(34);
      this.requestRebind();
   }

   @Override
   public final void setTertiaryClickListener(View.OnClickListener listener) {
      this.tertiaryClickListener = listener;
      synchronized(this) {
         this.mDirtyFlags |= 8L;
      }

      this.notifyPropertyChanged(30);
      this.requestRebind();
   }

   @Override
   public final void setVisible(Boolean visible) {
      this.visible = visible;
      synchronized(this) {
         this.mDirtyFlags |= 16L;
      }

      this.notifyPropertyChanged(31);
      this.requestRebind();
   }

}
