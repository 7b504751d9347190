package unnamed;

/**
 * Told by a ColorPicker when the user picks another colour.
 */
public interface OnColorChangedListener {
    void onColorChanged(int color);
}
