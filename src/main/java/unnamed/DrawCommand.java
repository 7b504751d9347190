package unnamed;

import android.graphics.Path;

/**
 * A finished stroke of the drawing layer: type 0 a pen stroke, other types an eraser stroke; its
 * path, width and colour, and the brush that draws it again.
 */
public final class DrawCommand implements Command {
    public final int type;
    public final Path path;
    public final float width;
    public final int color;
    public final Brush brush;

    public DrawCommand(int type, Path path, float width, int color, Brush brush) {
        this.type = type;
        this.path = path;
        this.width = width;
        this.color = color;
        this.brush = brush;
    }
}
