package unnamed;

/**
 * Told by a zoom layout after its content was scaled or moved, with the new scale.
 */
public interface TransformationListener {
    void onTransformed(BaseZoomLayout layout, float scale);
}
