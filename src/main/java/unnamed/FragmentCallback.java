package unnamed;

/**
 * Kind 2: a finished import or a change in the user's packs asks the packs screen to refresh its
 * list.
 */
public final class FragmentCallback {
    public final int kind;
    public final Object target;

    public FragmentCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    public void onChanged(Object value) {
        ((ImporterFragment) target).importViewModel.refresh.setValue(true);
    }
}
