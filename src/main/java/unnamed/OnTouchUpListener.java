package unnamed;

/**
 * Told when the finger leaves a corner handle of the crop view (0 top left, 1 bottom right).
 */
public interface OnTouchUpListener {
    void onTouchUp(int corner);
}
