package unnamed;

import androidx.recyclerview.widget.GridLayoutManager;

import es.garterio.stickereditor.R;

/**
 * Span sizes of a pack page's grid, picked by kind: 1 my pack's page, 3 the public pack page, 5 a
 * downloaded pack's page. The header fills a row, each sticker takes one span.
 */
public final class StickerSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final Object fragment;
    public final int spanCount;
    public final int kind;

    public StickerSpanSizeLookup(Object fragment, int spanCount, int kind) {
        this.fragment = fragment;
        this.spanCount = spanCount;
        this.kind = kind;
    }

    @Override
    public final int getSpanSize(int position) {
        switch (this.kind) {
            case 1: {
                StickerPackAdapter adapter = (StickerPackAdapter) ((StickerPackFragment) fragment).adapterHolder.value;
                return adapter.getItemViewType(position) == R.layout.detail_sticker_pack_header ? spanCount : 1;
            }
            case 5: {
                DownloadedPackAdapter adapter = (DownloadedPackAdapter) ((DownloadedPackFragment) fragment).adapterHolder.value;
                return adapter.getItemViewType(position) == R.layout.detail_downloaded_sticker_pack_header ? spanCount : 1;
            }
            case 3:
            default:
                PublicPackAdapter adapter = (PublicPackAdapter) ((PublicPackFragment) fragment).adapterBinding.value;
                return adapter.getItemViewType(position) == R.layout.detail_public_sticker_pack_header ? spanCount : 1;
        }
    }
}
