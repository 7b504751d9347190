/*
 * Turns a flat list of rows into explore and search list items, with the layout resource id used
 * as the view type so one value picks both the binding to inflate and how to fill it. A header row
 * has view type 0 and is a bare TextView built in code; every other type is inflated through data
 * binding into a BindingHolder. Feed entries are first resolved to the pack they point at, so
 * binding and taps see the pack, not the entry. onLastShown runs when the last position is bound,
 * which is how the owner pages in more rows.
 */
package unnamed;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import es.garterio.stickereditor.R;
import es.garterio.stickereditor.model.HouseAd;
import es.garterio.stickereditor.model.Meme;
import es.garterio.stickereditor.model.PublicSticker;
import es.garterio.stickereditor.model.PublicStickerPack;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

/**
 * The rows of the explore and search lists: a feed's header, entries and house ad (HeaderItem,
 * EntryItem, AdItem), public packs, public stickers, memes and past searches. A tap on a row hands
 * its item to onClick; a house ad opens its link (DispatchingClickListener 13). Showing the last row
 * asks for the next page (onLastShown).
 */
public final class ExploreAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Used for the house ad's click dispatch, the display language, and the screen density when
     * sizing an ad.
     */
    public final Fragment fragment;
    public final Consumer<Object> onClick;
    /**
     * Optional; when null, reaching the end of the list asks for nothing, as on the memes page.
     */
    public Runnable onLastShown;
    /**
     * Raw rows as submitted; row types are told apart by instanceof at bind time.
     */
    public List items = new ArrayList();

    public ExploreAdapter(Fragment fragment, Consumer<Object> onClick) {
        this.fragment = fragment;
        this.onClick = onClick;
    }

    /**
     * A null list is stored as an empty one, so getItemCount and the bind-time lookups never see
     * null; every visible row is rebound.
     */
    public void submit(List items) {
        this.items = items != null ? items : new ArrayList();
        notifyDataSetChanged();
    }

    /** The public pack, sticker, meme or query of a row; for a feed entry, its pack. */
    public static Object itemOf(Object row) {
        // For example, an EntryItem with index 2 yields the third element of its list; any other
        // row is returned unchanged.
        return row instanceof EntryItem ? ((EntryItem) row).list.get(((EntryItem) row).index) : row;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Any row that is not a header, ad, pack or String falls through to the sticker tile,
        // which onBindViewHolder also uses for Meme rows.
        Object item = itemOf(items.get(position));
        if (item instanceof HeaderItem) {
            return 0;
        } else if (item instanceof AdItem) {
            return R.layout.house_ad;
        } else if (item instanceof PublicStickerPack) {
            return R.layout.public_sticker_pack_list_item;
        } else if (item instanceof String) {
            return R.layout.search_history_item;
        }
        return R.layout.public_sticker_list_item;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // View type 0 is not a layout id, so the header view must be built here instead of
        // inflated.
        if (viewType == 0) {
            TextView header = new TextView(parent.getContext());
            header.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new RecyclerView.ViewHolder(header) {
            };
        }
        // The view type is a layout resource id, so it can be inflated directly.
        return new BindingHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), viewType, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Object item = itemOf(items.get(position));
        if (item instanceof HeaderItem) {
            String title = ((HeaderItem) item).title;
            ((TextView) holder.itemView).setText(title);
            // A header without a title collapses to nothing instead of leaving an empty line.
            holder.itemView.setVisibility(title != null ? View.VISIBLE : View.GONE);
        } else if (item instanceof AdItem) {
            bindAd((HouseAdBinding) ((BindingHolder) holder).binding, (AdItem) item);
            // Ad rows bypass onClick; the tap goes to the dispatching listener with the ad row.
            holder.itemView.setOnClickListener(new DispatchingClickListener(fragment, 13, item));
        } else {
            if (item instanceof PublicStickerPack) {
                PublicStickerPack pack = (PublicStickerPack) item;
                PublicStickerPackListItemBinding row = (PublicStickerPackListItemBinding) ((BindingHolder) holder).binding;
                // A pack without an icon passes a null Uri, leaving the image for loadImage to
                // handle.
                BindingAdapters.loadImage(row.icon, pack.icon != null ? pack.getIconUri() : null);
                row.name.setText(pack.name);
                row.publisher.setText(pack.publisher);
            } else if (item instanceof String) {
                ((SearchHistoryItemBinding) ((BindingHolder) holder).binding).query.setText((String) item);
            } else {
                PublicStickerListItemBinding tile = (PublicStickerListItemBinding) ((BindingHolder) holder).binding;
                // A Meme supplies its own image Uri; anything else reaching here is treated as a
                // PublicSticker and cast, so a row of another type would fail here.
                BindingAdapters.loadImage(tile.image, item instanceof Meme ? ((Meme) item).getImageUri()
                        : PublicSticker.getAssetUri(((PublicSticker) item).identifier));
            }
            // The resolved item is captured, so a feed entry's tap delivers its pack.
            holder.itemView.setOnClickListener(view -> onClick.accept(item));
        }
        // Because this runs on each bind of the last position, rebinding it (after scrolling back,
        // or after submit) calls onLastShown again, so the callback must tolerate repeat calls.
        if (position == items.size() - 1 && onLastShown != null) {
            onLastShown.run();
        }
    }

    private void bindAd(HouseAdBinding binding, AdItem item) {
        HouseAd ad = item.ad;
        String language = ThemeResolver.getLanguageCode(fragment.requireContext());
        // Uses the ad's text for the display language when one exists, otherwise its default text.
        String text = ad.localizedText != null && ad.localizedText.containsKey(language) ? ad.localizedText.get(language) : ad.text;
        binding.text.setText(text);
        binding.text.setTextColor(color(ad.textColor, Color.BLACK));
        // A size of zero or less keeps the layout's text size.
        if (ad.textSize > 0) {
            binding.text.setTextSize(ad.textSize);
        }
        binding.background.setBackgroundColor(color(ad.backgroundColor, Color.TRANSPARENT));
        BindingAdapters.loadImage(binding.icon, TextUtils.isEmpty(ad.icon) ? null : android.net.Uri.parse(ad.icon));
        if (ad.desiredHeight > 0) {
            // desiredHeight is in dp; for example 80 at a density of 2.0 sets a 160 px minimum
            // height.
            binding.background.setMinimumHeight(Math.round(ad.desiredHeight * fragment.getResources().getDisplayMetrics().density));
        }
    }

    /**
     * Color.parseColor throws IllegalArgumentException for text it cannot parse; that case and
     * null both return the fallback, so a bad colour in an ad never breaks binding.
     */
    private static int color(String value, int fallback) {
        try {
            return value != null ? Color.parseColor(value) : fallback;
        } catch (IllegalArgumentException e) {
            return fallback;
        }
    }
}
