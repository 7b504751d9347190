/*
 * Lists every CropShape value, submitted once in the constructor; each item shows a white icon of
 * its shape, is checked when it equals the view model's cropShape, and on tap sets cropShape. The
 * checked state is computed only when an item is bound, so the owner must rebind when cropShape
 * changes, as CropFragment does by calling notifyDataSetChanged from its observer.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.theartofdev.edmodo.cropper.CropImageView.CropShape;

import es.garterio.stickereditor.R;

import java.util.Arrays;

/**
 * The crop tool's shapes (editor_fragment_crop_shape_item, ToggleButtonBinding): each shows its
 * shape, the crop view model's shape is checked, and a tap makes it the crop shape.
 */
public final class CropShapeAdapter extends BindingListAdapter {
    public final CropViewModel viewModel;

    public CropShapeAdapter(CropViewModel viewModel) {
        this.viewModel = viewModel;
        // Enum values come in declaration order and the list is never resubmitted.
        submit(Arrays.asList(CropShape.values()));
    }

    @Override
    public final ViewDataBinding createBinding(ViewGroup parent, int viewType) {
        return DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.editor_fragment_crop_shape_item, parent, false);
    }

    // The numbers are data binding variable ids of editor_fragment_crop_shape_item
    @Override
    public final void bindItem(ViewDataBinding binding, Object item) {
        CropShape shape = (CropShape) item;
        // The dimension is read and a new icon bitmap drawn on every bind.
        int size = binding.getRoot().getResources().getDimensionPixelSize(R.dimen.crop_shape_icon_size);
        binding.setVariable(7, icon(shape, size));
        binding.setVariable(8, shape == viewModel.cropShape.getValue());
        // The tap only changes cropShape; the checked item moves when the owner rebinds.
        binding.setVariable(10, (android.view.View.OnClickListener) view -> viewModel.cropShape.setValue(shape));
    }

    /** The shape drawn in white on a transparent square. */
    static Bitmap icon(CropShape shape, int size) {
        Bitmap icon = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        // Full width and the middle two thirds of the height: for size 48 the bounds are 0,8 to
        // 48,40, a 3:2 shape.
        RectF bounds = new RectF(0, size / 6f, size, size * 5 / 6f);
        if (shape == CropShape.OVAL) {
            new Canvas(icon).drawOval(bounds, paint);
        } else {
            new Canvas(icon).drawRect(bounds, paint);
        }
        return icon;
    }

    @Override
    public final boolean areItemsTheSame(Object oldItem, Object newItem) {
        // Enum constants are single instances, so identity serves both for the same item and for
        // the same contents.
        return oldItem == newItem;
    }

    @Override
    public final boolean areContentsTheSame(Object oldItem, Object newItem) {
        return oldItem == newItem;
    }

    /**
     * The adapter keeps no per-list state, so there is nothing to clear.
     */
    @Override
    public final void clearState() {
    }
}
