package unnamed;

/**
 * State of StickerContainer's two-finger rotation: the angles of the line between the first two
 * pointers (degrees), whether a rotation runs and whether the touched layer may turn. host holds
 * the container.
 */
public final class RotationGesture {
    public final OwnedValue host;
    public boolean rotating;
    public boolean rotationAllowed;
    public float initialAngle;
    public float previousAngle;
    public float currentAngle;

    public RotationGesture(OwnedValue host) {
        this.host = host;
    }
}
