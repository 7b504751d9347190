/*
 * Backs a RecyclerView that shows one sticker pack: a header at position 0, then sticker rows,
 * each bound through a data-binding layout whose id doubles as the view type. Sticker selection is
 * a bit mask in selectedStickers that is read as each row binds. The titles of searchable packs
 * get a tinted search icon appended, built once and cached in a static drawable.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import es.garterio.stickereditor.R;
import es.garterio.stickereditor.model.NullStickerPack;
import es.garterio.stickereditor.model.StickerPack;

import java.util.Objects;

public final class StickerPackAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
  /**
   * Built lazily for the first searchable header and reused afterwards by every adapter, so its
   * tint and bounds come from the first title view's context and line height.
   */
  public static Drawable searchIcon;
  /**
   * Bit i is set when sticker index i is selected; for example, 0b101 marks indices 0 and 2.
   */
  public long selectedStickers;
  public StickerPack stickerPack;
  public final OwnedValue host;

  public StickerPackAdapter(OwnedValue host) {
    super();
    selectedStickers = 0L;
    // Starts on NullStickerPack rather than null, so getItemCount reports rows before a real pack
    // is set.
    stickerPack = NullStickerPack.getInstance();
    this.host = host;
  }

  // header row plus a fixed number of sticker slots
  @Override
  public final int getItemCount() {
    // Any non-null pack gives 31 rows, one header plus 30 slots, however many stickers it has;
    // slots past the end bind with a null sticker URI.
    return stickerPack == null ? 0 : 31;
  }

  // pack identifier hash in the high bits, item hash added on top
  @Override
  public final long getItemId(int position) {
    if (position == 0) {
      return ((long) stickerPack.identifier.hashCode() << 32) + stickerPack.trayImageFile.hashCode();
    } else {
      long packHash = (long) stickerPack.identifier.hashCode() << 32;
      int stickerIndex = position - 1;
      // An empty slot hashes the empty string, whose hashCode is 0, so every empty slot of a pack
      // gets the same id, packHash.
      CharSequence stickerName = stickerIndex < stickerPack.stickers.size() ? stickerPack.stickers.get(stickerIndex) : "";
      return packHash + stickerName.hashCode();
    }
  }

  @Override
  public final int getItemViewType(int position) {
    if (position == 0) {
      return R.layout.detail_sticker_pack_header;
    }
    return R.layout.detail_sticker_pack_item;
  }

  @Override
  public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
    BindingHolder holder = (BindingHolder) viewHolder;
    int viewType = getItemViewType(position);
    // Positions are offset by one for the header: position 1 is sticker index 0.
    int stickerIndex = position - 1;
    if (viewType == R.layout.detail_sticker_pack_header) {
      DetailStickerPackHeaderBinding header = (DetailStickerPackHeaderBinding)holder.binding;
      header.setStickerPack(stickerPack);
      header.setPrimaryAction(new PackHeaderAction(this, 0));
      header.setSecondaryAction(new PackHeaderAction(this, 1));
      TextView titleView = header.titleView;
      StickerPack pack = stickerPack;
      CharSequence title;
      if (!pack.searchable) {
        title = pack.name;
      } else {
        Context ctx = titleView.getContext();
        if (searchIcon == null) {
          Drawable drawable = AppCompatResources.getDrawable(ctx, R.drawable.ic_searchable);
          Objects.requireNonNull(drawable);
          // mutate keeps the tint from changing the drawable state that other users of the
          // resource share.
          drawable = drawable.mutate();
          DrawableCompat.setTint(drawable, ctx.getResources().getColor(R.color.searchable_icon_tint));

          searchIcon = drawable;
          int leftMargin = titleView.getContext().getResources().getDimensionPixelSize(R.dimen.searchable_icon_margin);
          // The icon is half the line height, and its width is scaled to keep the aspect ratio: a
          // line height of 40 gives a height of 20, and a 24x24 drawable gets a width of 20.
          int iconHeight = Math.round((float)titleView.getLineHeight() * 0.5f);
          int iconWidth = searchIcon.getIntrinsicWidth() * iconHeight / searchIcon.getIntrinsicHeight();
          searchIcon.setBounds(leftMargin, 0, iconWidth + leftMargin, iconHeight);
        }
        
        // The added period is the character that the ImageSpan replaces with the icon.
        String titleText = pack.name + ".";
        SpannableString span = new SpannableString(titleText);
        span.setSpan(new ImageSpan(searchIcon, ImageSpan.ALIGN_BASELINE), span.length() - 1, span.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        title = span;
      }
      header.setTitle(title);
    } else if (viewType == R.layout.detail_sticker_pack_item) {
      DetailStickerPackItemBinding item = (DetailStickerPackItemBinding)holder.binding;
      // Slots beyond the pack's stickers, and empty names, bind a null URI.
      String stickerName = stickerIndex < stickerPack.stickers.size() ? stickerPack.stickers.get(stickerIndex) : null;
      item.setStickerUri(!TextUtils.isEmpty(stickerName) ?
          stickerPack.getStickerUri(stickerName) : 
              null);
      item.setPosition(position);
      item.setAction(new StickerAction(this, stickerIndex, 0));
      item.setToggleAction(new StickerToggleAction(this, stickerIndex));
      // stickerIndex is at most 29, so the int shift stays below the sign bit.
      item.setChecked((selectedStickers & (1 << stickerIndex)) == 0L ? false : true);
    }
        
    // Applies the bindings at once, so a recycled row shows the new data immediately.
    holder.binding.executePendingBindings();
  }

  @Override
  public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return new BindingHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), viewType, parent, false));
  }
}
