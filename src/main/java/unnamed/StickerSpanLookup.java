package unnamed;

import androidx.recyclerview.widget.GridLayoutManager;

import es.garterio.stickereditor.R;

/**
 * Span sizes of my pack's grid, picked by kind. 1: the header fills a row, each sticker slot
 * takes one span.
 */
public final class StickerSpanLookup extends GridLayoutManager.SpanSizeLookup {
    public final StickerPackFragment fragment;
    public final int spanCount;
    public final int kind;

    public StickerSpanLookup(StickerPackFragment fragment, int spanCount, int kind) {
        this.fragment = fragment;
        this.spanCount = spanCount;
        this.kind = kind;
    }

    @Override
    public final int getSpanSize(int position) {
        switch (this.kind) {
            case 1:
            default:
                StickerPackAdapter adapter = (StickerPackAdapter) fragment.adapterHolder.value;
                return adapter.getItemViewType(position) == R.layout.detail_sticker_pack_header ? spanCount : 1;
        }
    }
}
