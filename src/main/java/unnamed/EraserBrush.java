/*
 * A brush whose paint clears the pixels under its strokes, with its width kept both in a field and
 * in the paint.
 */
package unnamed;

import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

/**
 * The drawing layer's eraser: its strokes clear what was drawn under them.
 */
public final class EraserBrush extends Brush {
    public float strokeWidth;

    public EraserBrush() {
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
    }

    @Override
    public int getType() {
        return 1;
    }

    @Override
    public float getWidth() {
        return strokeWidth;
    }

    @Override
    public void setColor(int color) {
        paint.setColor(color);
    }

    @Override
    public void setWidth(float width) {
        // getWidth reads the field, so both must be set together.
        strokeWidth = width;
        paint.setStrokeWidth(width);
    }
}
