/*
 * Linear layout manager whose scroll requests use a custom scroller and whose extra layout space
 * equals one dimension of the host's list view.
 */
package unnamed;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class ScrollLayoutManager
        extends LinearLayoutManager {

    public final ListHost host;
    /**
     * 0 picks the list view's width; any other value picks its height.
     */
    public final int axis;

    public ScrollLayoutManager(ListHost host, int n, int n2) {
        super(n);
        this.host = host;
        this.axis = n2;
    }

    @Override
    public final void v0(RecyclerView view, int n) {
        // Builds a scroller aimed at position n and hands it to w0.
        PositionScroller linearSmoothScroller = new LinearScroller(2, view.getContext(), this);
        linearSmoothScroller.targetPosition = n;
        this.w0(linearSmoothScroller);
    }

    // Extra layout space is one full page along the chosen axis.
    @Override
    public final void y0(LayoutStateInfo n, int[] nArray) {
        int n2 = this.axis;
        ListHost viewContext = this.host;
        if (n2 == 0) {
            // Both array slots get the same value; for example, a list 1080 pixels wide gives
            // {1080, 1080}.
            nArray[0] = viewContext.listView.getWidth();
            nArray[1] = viewContext.listView.getWidth();
        } else {
            nArray[0] = viewContext.listView.getHeight();
            nArray[1] = viewContext.listView.getHeight();
        }
    }

}
