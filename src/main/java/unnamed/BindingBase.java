package unnamed;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Generated binding base of the layouts that are one RecyclerView and have no variables
 * (dialog_pack_chooser, dialog_source_chooser).
 */
public abstract class BindingBase extends ViewDataBinding {
    public final RecyclerView recyclerView;

    public BindingBase(Object bindingComponent, View root, RecyclerView recyclerView) {
        super(bindingComponent, root, 0);
        this.recyclerView = recyclerView;
    }
}
