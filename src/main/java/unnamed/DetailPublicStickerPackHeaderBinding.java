/*
 * Binds a PublicStickerPack to a header made of two text views and an image view. setPack stores
 * the pack, sets dirty bit 1 and requests a rebind, while invalidateAll sets bit 2.
 * executeBindings takes and clears the bits under the object lock and, if either bit is set,
 * pushes the name, publisher and icon URI to the views. The pack is the only variable, and field
 * changes never trigger updates.
 */
package unnamed;

import android.net.Uri;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.facebook.drawee.view.SimpleDraweeView;

import es.garterio.stickereditor.R;
import es.garterio.stickereditor.model.PublicStickerPack;

public final class DetailPublicStickerPackHeaderBinding extends DetailPublicStickerPackHeaderBindingBase {

   public static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();
   public long mDirtyFlags = -1L;

   static {
      // Lets mapBindings put the view with id nameContainer in slot 4 of the five-element array.
      VIEW_ID_MAP.put(R.id.nameContainer, 4);
   }

   public DetailPublicStickerPackHeaderBinding(View view) {
      this(view, ViewDataBinding.mapBindings(view, 5, null, VIEW_ID_MAP));
   }

   private DetailPublicStickerPackHeaderBinding(View view, Object[] bindings) {
      // Slot 0 is the root layout, slot 1 the image view, and slots 2 and 3 the text views.
      super(null, view, (TextView) bindings[3], (TextView) bindings[2], (SimpleDraweeView) bindings[1]);
      LinearLayout linearLayout = (LinearLayout) bindings[4];
      ((LinearLayout) bindings[0]).setTag(null);
      publisherView.setTag(null);
      nameView.setTag(null);
      iconView.setTag(null);
      view.setTag(R.id.dataBinding, this);
      // Replaces the all-ones initial flags with bit 2, so the first executeBindings writes every
      // view.
      invalidateAll();
   }

   @Override
   public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
      return false;
   }

   @Override
   public final void executeBindings() {
      long dirtyFlags;
      synchronized (this) {
         dirtyFlags = mDirtyFlags;
         mDirtyFlags = 0L;
      }
      PublicStickerPack pack = this.pack;
      // Mask 3 covers bit 1 (pack set) and bit 2 (invalidateAll); for example, flags of 2 give 2 &
      // 3 = 2, so the views update.
      long packDirty = dirtyFlags & 3L;
      String name = null;
      String publisher = null;
      Uri iconUri = null;
      // With a null pack, the texts and icon URI stay null and are still passed to the views
      // below.
      if (packDirty != 0L && pack != null) {
         name = pack.name;
         publisher = pack.publisher;
         iconUri = pack.getIconUri();
      }

      if (packDirty != 0L) {
         TextViewBindingAdapter.setText(this.publisherView, publisher);
         TextViewBindingAdapter.setText(this.nameView, name);
         BindingAdapters.loadImage(iconView, iconUri);
      }

   }

   @Override
   public final boolean hasPendingBindings() {
      synchronized (this) {
         if (this.mDirtyFlags != 0L) {
            return true;
         } else {
            return false;
         }
      }
   }

   @Override
   public final void invalidateAll() {
      synchronized (this) {
         this.mDirtyFlags = 2L;
      }

      this.requestRebind();
   }

   @Override
   public final boolean setVariable(int variableId, Object value) {
      boolean handled;
      if (29 == variableId) {
         this.setPack((PublicStickerPack) value);
         handled = true;
      } else {
         handled = false;
      }

      return handled;
   }

   @Override
   public final void setPack(PublicStickerPack pack) {
      this.pack = pack;
      synchronized (this) {
         this.mDirtyFlags |= 1L;
      }

      this.notifyPropertyChanged(29);
      this.requestRebind();
   }

}
