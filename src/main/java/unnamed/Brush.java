package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

/**
 * A brush of the drawing layer: it follows the finger from down to up as a smooth path and hands
 * the stroke over as a DrawCommand.
 */
public abstract class Brush {
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Path path = new Path();
    public float lastX;
    public float lastY;

    public Brush() {
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    /** The DrawCommand type of this brush's strokes. */
    public abstract int getType();

    public abstract float getWidth();

    public abstract void setColor(int color);

    public abstract void setWidth(float width);

    public void start() {
        path = new Path();
    }

    public void onDown(float x, float y) {
        path.moveTo(x, y);
        lastX = x;
        lastY = y;
    }

    public void onMove(float x, float y) {
        path.quadTo(lastX, lastY, (x + lastX) / 2F, (y + lastY) / 2F);
        lastX = x;
        lastY = y;
    }

    public void onUp(float x, float y) {
        path.lineTo(x, y);
    }

    /** The stroke drawn since start(); the brush begins a new path. */
    public DrawCommand takeCommand() {
        DrawCommand command = new DrawCommand(getType(), path, getWidth(), paint.getColor(), this);
        path = new Path();
        return command;
    }

    public void draw(Canvas canvas) {
        canvas.drawPath(path, paint);
    }
}
