package unnamed;

/**
 * A checked-state listener of the editor's toggle buttons (ToggleButton, ToggleImageButton,
 * RadioImageButton), which take it but do not call it.
 */
public interface OnCheckedChangeListener {
    void onCheckedChanged(android.view.View view, boolean checked);
}
