/*
 * Draws the pen's path twice: the white outline paint first, then the coloured stroke the base
 * brush draws over it. setWidth keeps the two stroke widths in step, and setColor changes only the
 * coloured paint, so the outline stays white.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

/**
 * The drawing layer's pen: a stroke of its colour over a white outline 2 px wider on each side.
 */
public final class PenBrush extends Brush {
    public final Paint outlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public float width;

    public PenBrush() {
        outlinePaint.setStyle(Paint.Style.STROKE);
        outlinePaint.setStrokeJoin(Paint.Join.ROUND);
        outlinePaint.setStrokeCap(Paint.Cap.ROUND);
        outlinePaint.setColor(Color.WHITE);
    }

    @Override
    public int getType() {
        return 0;
    }

    @Override
    public float getWidth() {
        return width;
    }

    @Override
    public void setColor(int color) {
        // Only the stroke paint changes, so the outline keeps the white set in the constructor.
        paint.setColor(color);
    }

    @Override
    public void setWidth(float width) {
        this.width = width;
        paint.setStrokeWidth(width);
        // The 4 extra pixels are split over both sides of the path: a width of 10 gives an outline
        // of 14.
        outlinePaint.setStrokeWidth(width + 4F);
    }

    @Override
    public void draw(Canvas canvas) {
        // The outline goes first so that the narrower coloured stroke from super.draw covers its
        // middle, leaving only the white rim showing.
        canvas.drawPath(path, outlinePaint);
        super.draw(canvas);
    }
}
