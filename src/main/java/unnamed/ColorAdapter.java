/*
 * Serves either a ColorPicker or a ColorSpecPicker through one adapter: the picker is held as
 * Object and every method branches on instanceof, treating anything that is not a ColorPicker as a
 * ColorSpecPicker. Swatches are built in code as square ColorSwatchViews.
 */
package unnamed;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import es.garterio.stickereditor.editor.ui.common.ColorPicker;
import es.garterio.stickereditor.editor.ui.common.ColorSpecPicker;

/**
 * The swatches of a ColorPicker (its colours) or of a ColorSpecPicker (its fills); the picker's
 * selection is ringed. A tap goes to DispatchingClickListener 1 (colours) or 2 (fills).
 */
public final class ColorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Object picker;

    public ColorAdapter(ColorPicker picker) {
        this.picker = picker;
    }

    public ColorAdapter(ColorSpecPicker picker) {
        this.picker = picker;
    }

    @Override
    public int getItemCount() {
        return picker instanceof ColorPicker ? ((ColorPicker) picker).colors.length : ((ColorSpecPicker) picker).colorSpecs.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ColorSwatchView swatch = new ColorSwatchView(parent.getContext());
        // 36 dp to pixels, rounded; at density 2.0 each swatch is 72 by 72 px.
        int size = Math.round(36 * parent.getResources().getDisplayMetrics().density);
        swatch.setLayoutParams(new RecyclerView.LayoutParams(size, size));
        return new RecyclerView.ViewHolder(swatch) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ColorSwatchView swatch = (ColorSwatchView) holder.itemView;
        if (picker instanceof ColorPicker) {
            ColorPicker colorPicker = (ColorPicker) picker;
            // A plain colour is wrapped as a type 1 ColorSpec with secondary 0, so the swatch
            // draws it solid.
            swatch.setColorSpec(new ColorSpec(1, colorPicker.colors[position], 0));
            // Selection compares ints, so two equal entries in colors would both show the ring.
            swatch.setSelected(colorPicker.colors[position] == colorPicker.selectedColor);
            swatch.setOnClickListener(new DispatchingClickListener(this, 1, holder));
        } else {
            ColorSpecPicker colorSpecPicker = (ColorSpecPicker) picker;
            ColorSpec colorSpec = colorSpecPicker.colorSpecs.get(position);
            swatch.setColorSpec(colorSpec);
            // Compared with ColorSpec.equals, so a different instance with the same type and
            // colours still counts as selected.
            swatch.setSelected(colorSpec.equals(colorSpecPicker.selectedColorSpec));
            swatch.setOnClickListener(new DispatchingClickListener(this, 2, holder));
        }
    }
}
