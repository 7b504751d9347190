package unnamed;

/**
 * Told by a ColorPicker2 when the user picks another fill.
 */
public interface OnColorSpecChangedListener {
    void onColorSpecChanged(ColorSpec colorSpec);
}
