package unnamed;

/**
 * State of StickerContainer's drag: the last focus point, the move since it, the pointer count,
 * and the slop a move must pass before the drag starts. The controller is told when it ends.
 */
public final class DragState {
    public final TouchController controller;
    public boolean tracking;
    public boolean active;
    public float lastX;
    public float lastY;
    public float deltaX;
    public float deltaY;
    public int pointerCount;
    public int slop;

    public DragState(TouchController controller) {
        this.controller = controller;
    }
}
