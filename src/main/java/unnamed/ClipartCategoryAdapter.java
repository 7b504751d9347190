/*
 * Binds clipart categories into list rows, matches rows by id and checks their content, and keeps
 * one selected category. bindItem marks a row selected when its id equals selectedCategory's id.
 * setSelectedCategory therefore refreshes the old row and the new row around the field change,
 * then moves the linked picker fragment's pager to the same index. pagerFragment is that link, and
 * clearState drops it.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.core.util.ObjectsCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import es.garterio.stickereditor.R;
import es.garterio.stickereditor.model.ClipartCategory;

import java.util.List;

public final class ClipartCategoryAdapter extends BindingListAdapter {
    public FragmentCallback pagerFragment;
    public ClipartCategory selectedCategory;

    @Override
    public final void clearState() {
        // After this, setSelectedCategory still updates the selection and refreshes rows, but it
        // skips the pager step because the callback is null.
        this.pagerFragment = null;
    }

    @Override
    public final boolean areContentsTheSame(Object oldItem, Object newItem) {
        ClipartCategory oldCategory = (ClipartCategory) oldItem;
        ClipartCategory newCategory = (ClipartCategory) newItem;
        // Two categories with the same id but a different first entry or a different entries list
        // count as changed, so their row is bound again.
        return ObjectsCompat.equals(oldCategory.first, newCategory.first) &&
                ObjectsCompat.equals(oldCategory.entries, newCategory.entries);
    }

    @Override
    public final boolean areItemsTheSame(Object oldItem, Object newItem) {
        ClipartCategory oldCategory = (ClipartCategory) oldItem;
        ClipartCategory newCategory = (ClipartCategory) newItem;
        // Identity is the id alone, so a category keeps its row when its other fields change.
        return ObjectsCompat.equals(oldCategory.id, newCategory.id);
    }

    @Override
    public final void bindItem(ViewDataBinding viewDataBinding, Object item) {
        ClipartsCategoryBinding binding = (ClipartsCategoryBinding) viewDataBinding;
        ClipartCategory clipartCategory = (ClipartCategory) item;
        // The row icon comes from the category's first entry, passed through
        // ClipartCategory.getAssetUri.
        binding.setIconUri(ClipartCategory.getAssetUri(clipartCategory.first));
        binding.setClickListener(new DispatchingClickListener(this, 4, clipartCategory));
        // Selection is compared by id, not by reference, so a fresh copy of the selected category
        // still shows as selected.
        binding.setSelectedState(this.selectedCategory != null &&
                this.selectedCategory.id.equals(clipartCategory.id));
    }

    @Override
    public final ViewDataBinding createBinding(ViewGroup parent, int viewType) {
        // Inflates the category item layout.
        return DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()),
                R.layout.cliparts_category,
                parent,
                false
        );
    }

    /**
     * Linear scan by id. It returns -1 when items is null or no id matches; for example, items [A,
     * B, C] searched with B's id gives 1.
     */
    public final int indexOfCategory(ClipartCategory clipartCategory) {
        List<?> list = this.items;
        if (list == null) return -1;
        for (int i = 0; i < list.size(); i++) {
            // The argument and its id must be non-null, or this throws.
            if (clipartCategory.id.equals(((ClipartCategory) this.items.get(i)).id)) {
                return i;
            }
        }
        return -1;
    }

    public final void setSelectedCategory(ClipartCategory clipartCategory) {
        ClipartCategory previous = this.selectedCategory;
        // First selection: there is no earlier row to clear, so only the new row is refreshed.
        if (previous == null) {
            this.selectedCategory = clipartCategory;
            refreshItem(indexOfCategory(clipartCategory));
        } else if (!previous.id.equals(clipartCategory.id)) {
            refreshItem(indexOfCategory(this.selectedCategory));
            this.selectedCategory = clipartCategory;
            refreshItem(indexOfCategory(clipartCategory));
        } else {
            // Reselecting the same id returns early, so neither the rows nor the pager change.
            return;
        }
        ClipartCategory selected = this.selectedCategory;
        // The pager index is looked up again by id in the fragment's own adapter, not in this one.
        FragmentCallback callback = this.pagerFragment;
        if (callback != null) {
            ClipartPickerFragment fragment = (ClipartPickerFragment) callback.target;
            int indexOfCategory = ((ClipartCategoryAdapter) fragment.adapterHolder.value).indexOfCategory(selected);
            ViewPager viewPager = ((EditorFragmentToolClipartsBinding) fragment.bindingHolder.value).pager;
            // With smoothScroll false, setCurrentItem jumps straight to the page without
            // animation.
            viewPager.setCurrentItem(indexOfCategory, false);
        }
    }
}
