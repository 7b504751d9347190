package unnamed;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import es.garterio.stickereditor.editor.ui.view.crop.CropImageView;

/**
 * Generated binding base of editor_fragment_crop (CropImageBinding): the crop view, the list of
 * shapes and the viewModel variable. Ten LiveData slots.
 */
public abstract class CropImageBindingBase extends ViewDataBinding {
    public final CropImageView cropImageView;
    public final RecyclerView recyclerView;
    public CropViewModel viewModel;

    public CropImageBindingBase(Object bindingComponent, View root, CropImageView cropImageView,
            RecyclerView recyclerView) {
        super(bindingComponent, root, 10);
        this.cropImageView = cropImageView;
        this.recyclerView = recyclerView;
    }

    public abstract void setViewModel(CropViewModel viewModel);
}
