/*
 * Converts a dp gap to pixels once, at construction, and applies it above and below every item.
 */
package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Leaves the given number of dp between the rows of a list.
 */
public final class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    public final int spacing;

    public SpacingItemDecoration(Context context, int spacingDp) {
        // For 8 dp at density 2.75: round(22.0) = 22 px.
        spacing = Math.round(spacingDp * context.getResources().getDisplayMetrics().density);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Neighbouring rows end up two spacings apart.
        outRect.set(0, spacing, 0, spacing);
    }
}
