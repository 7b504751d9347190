package unnamed;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

import es.garterio.stickereditor.R;

/**
 * The images of the asset picker (asset_item); a tap hands the image to the picker's result
 * target (DispatchingClickListener 12). On a page of the cliparts tool (UriFragment) a tap opens
 * the image in the editor (DispatchingClickListener 5).
 */
public final class AssetListAdapter extends BindingListAdapter {
    public final Fragment picker;
    public final int clickKind;

    public AssetListAdapter(PickerFragment picker) {
        this.picker = picker;
        this.clickKind = 12;
    }

    public AssetListAdapter(UriFragment page) {
        this.picker = page;
        this.clickKind = 5;
    }

    @Override
    public final ViewDataBinding createBinding(ViewGroup parent, int viewType) {
        return DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.asset_item, parent, false);
    }

    // The numbers are data binding variable ids of asset_item
    @Override
    public final void bindItem(ViewDataBinding binding, Object item) {
        binding.setVariable(5, item);
        binding.setVariable(10, new DispatchingClickListener(picker, clickKind, (Uri) item));
    }

    @Override
    public final boolean areItemsTheSame(Object oldItem, Object newItem) {
        return oldItem.equals(newItem);
    }

    @Override
    public final boolean areContentsTheSame(Object oldItem, Object newItem) {
        return oldItem.equals(newItem);
    }

    @Override
    public final void clearState() {
    }
}
