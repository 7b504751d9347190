/*
 * Shows a horizontally scrolling row of colour specs built from two resource arrays, solids first
 * and then gradient pairs, and tracks the selected spec. The constructor fills colorSpecs before
 * creating the ColorAdapter, which receives this picker. setSelectedColorSpec rebinds the rows of
 * the old and new selection.
 */
package es.garterio.stickereditor.editor.ui.common;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import es.garterio.stickereditor.R;

import unnamed.ColorAdapter;
import unnamed.ColorSpec;
import unnamed.OnColorSpecChangedListener;
import unnamed.LinearSpacingDecoration;

public class ColorSpecPicker extends FrameLayout {

    public final ArrayList<ColorSpec> colorSpecs;
    public final RecyclerView recyclerView;
    public final ColorAdapter adapter;

    public OnColorSpecChangedListener colorSpecChangedListener;
    public ColorSpec selectedColorSpec;

    public ColorSpecPicker(Context context, AttributeSet attrs) {
        super(context, attrs);

        colorSpecs = new ArrayList<>();
        // Each solid becomes a spec of type 1, with 0 as its second value.
        for (int solid : getResources().getIntArray(R.array.color_picker2_solids)) {
            colorSpecs.add(new ColorSpec(1, solid, 0));
        }
        // values are stored as pairs; the spec type alternates from pair to pair
        int[] values = getResources().getIntArray(R.array.color_picker2_gradients);
        // The gradient array must have an even length, or values[i+1] runs past the end on the
        // last step. Stepping by 2, i % 4 is 0 for i = 0, 4, 8 and so on, so the first, third and
        // fifth pairs become type 3 and the second and fourth become type 2.
        for (int i = 0; i < values.length; i += 2) {
            if (i % 4 == 0) {
                colorSpecs.add(new ColorSpec(3, values[i], values[i+1]));
            } else {
                colorSpecs.add(new ColorSpec(2, values[i], values[i+1]));
            }
        }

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

    public ColorSpec getSelectedColorSpec() {
        return selectedColorSpec;
    }

    public void setOnColorSpecChangedListener(OnColorSpecChangedListener listener) {
        colorSpecChangedListener = listener;
    }

    public void setSelectedColorSpec(ColorSpec colorSpec) {
        // Both indices are found before selectedColorSpec is replaced. indexOf matches by equals
        // and returns only the first match. A null spec, or one not in the list, gives -1 and that
        // row is skipped, but the new value, null included, is still stored.
        int oldIndex = selectedColorSpec != null ? colorSpecs.indexOf(selectedColorSpec) : -1;
        int newIndex = colorSpec != null ? colorSpecs.indexOf(colorSpec) : -1;
        if (oldIndex != -1) adapter.notifyItemChanged(oldIndex);
        if (newIndex != -1) adapter.notifyItemChanged(newIndex);
        selectedColorSpec = colorSpec;
    }

}
