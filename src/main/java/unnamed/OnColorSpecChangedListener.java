package unnamed;

/**
 * Told by a ColorSpecPicker when the user picks another fill.
 */
public interface OnColorSpecChangedListener {
    void onColorSpecChanged(ColorSpec colorSpec);
}
