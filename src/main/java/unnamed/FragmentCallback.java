package unnamed;

/**
 * Kind 2: a finished import or a change in the user's packs asks the packs screen to refresh its
 * list. Kind 4: the cliparts page, whose pager follows the category strip
 * (ClipartCategoryAdapter.pagerFragment).
 */
public final class FragmentCallback {
    public final int kind;
    public final Object target;

    public FragmentCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    public void onChanged(Object value) {
        ((PackListFragment) target).packListViewModel.refresh.setValue(true);
    }
}
