package unnamed;

/**
 * Told when a finger goes down on a corner handle of the crop view (0 top left, 1 bottom right).
 */
public interface OnTouchDownListener {
    void onTouchDown(int corner);
}
