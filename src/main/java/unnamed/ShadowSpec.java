package unnamed;

/**
 * The shadow around a text layer's glyphs: its colour, and its radius as a share of the text
 * size.
 */
public final class ShadowSpec {
    public int color;
    public float radius;
}
