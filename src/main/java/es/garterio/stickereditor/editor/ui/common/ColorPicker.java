/*
 * Shows a horizontally scrolling row of colours read from a resource array and tracks one selected
 * colour. The constructor builds and attaches a RecyclerView whose ColorAdapter receives this
 * picker. setSelectedColor asks the adapter to rebind the rows of the old and new selection so
 * their look can update.
 */
package es.garterio.stickereditor.editor.ui.common;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import es.garterio.stickereditor.R;

import unnamed.ColorAdapter;
import unnamed.OnColorChangedListener;
import unnamed.LinearSpacingDecoration;

public class ColorPicker extends FrameLayout {

    public final int[] colors;
    public final RecyclerView recyclerView;
    public final ColorAdapter adapter;

    public OnColorChangedListener colorChangedListener;
    public int selectedColor;

    public ColorPicker(Context context, AttributeSet attrs) {
        super(context, attrs);

        colors = getResources().getIntArray(R.array.color_picker_list);

        recyclerView = new RecyclerView(getContext(), null);
        LinearLayoutManager layoutManager =
                new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        adapter = new ColorAdapter(this);

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.setItemAnimator(null);
        int spacing = getResources().getDimensionPixelSize(R.dimen.color_picker_item_spacing);
        recyclerView.addItemDecoration(new LinearSpacingDecoration(spacing, true));

        addView(recyclerView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    public void setOnColorChangedListener(OnColorChangedListener listener) {
        colorChangedListener = listener;
    }

    public void setSelectedColor(int color) {
        // The loop runs before selectedColor is overwritten, so selectedColor still holds the old
        // colour and every position equal to the old or the new colour gets rebound. With colours
        // {red, green, blue}, green selected and blue passed in, positions 1 and 2 are notified. A
        // colour not in the palette is still stored, and then only the old row is refreshed.
        for (int i = 0; i < colors.length; i++) {
            if (colors[i] == selectedColor) adapter.notifyItemChanged(i);
            if (colors[i] == color) adapter.notifyItemChanged(i);
        }
        selectedColor = color;
    }

    public int getSelectedColor() {
        return selectedColor;
    }

}
