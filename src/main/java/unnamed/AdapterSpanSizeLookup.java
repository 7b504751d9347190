package unnamed;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Span sizes of a grid adapter's rows: the rows its FullSpanAware says take a whole row span
 * spanCount columns, the others one. Kind 0: the source chooser.
 */
public final class AdapterSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final RecyclerView.Adapter adapter;
    public final int spanCount;
    public final int kind;

    public AdapterSpanSizeLookup(RecyclerView.Adapter adapter, int spanCount, int kind) {
        this.adapter = adapter;
        this.spanCount = spanCount;
        this.kind = kind;
    }

    @Override
    public int getSpanSize(int position) {
        return ((FullSpanAware) adapter).isFullSpan(adapter.getItemViewType(position)) ? spanCount : 1;
    }
}
