package unnamed;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.text.style.LineBackgroundSpan;

/**
 * The box behind a text layer of type 2: each line gets a rounded box of the layer's colours,
 * shadowPadding wider than its text and joined to the box of the line above, with a shadow
 * shadowWidth below it.
 */
public final class TextShadowStyle implements LineBackgroundSpan {
    public RectF bounds;
    public Paint fillPaint;
    public Paint outlinePaint;
    public Path path;
    public float previousLeft;
    public float previousTop;
    public float previousRight;
    public float previousBottom;
    public ColorSpec colorSpec;
    public float shadowWidth;
    public float shadowPadding;

    @Override
    public void drawBackground(Canvas canvas, Paint paint, int left, int right, int top, int baseline,
            int bottom, CharSequence text, int start, int end, int lineNumber) {
        // A line's trailing line break takes no room in the box.
        int textEnd = end > start && text.charAt(end - 1) == '\n' ? end - 1 : end;
        float width = paint.measureText(text, start, textEnd);
        float center = (left + right) / 2F;
        if (lineNumber == 0) {
            previousBottom = -1F;
        }
        bounds.set(center - width / 2F - shadowPadding,
                previousBottom >= 0F ? previousBottom : top - shadowPadding,
                center + width / 2F + shadowPadding,
                bottom + shadowPadding);
        previousLeft = bounds.left;
        previousTop = bounds.top;
        previousRight = bounds.right;
        previousBottom = bounds.bottom;
        if (colorSpec == null || width == 0F) {
            return;
        }
        if (colorSpec.type == 1) {
            fillPaint.setShader(null);
            fillPaint.setColor(colorSpec.primary);
        } else {
            fillPaint.setColor(Color.BLACK);
            fillPaint.setShader(colorSpec.type == 2
                    ? new LinearGradient(left, 0F, right, 0F, colorSpec.primary, colorSpec.secondary, Shader.TileMode.CLAMP)
                    : new LinearGradient(0F, top, 0F, bottom, colorSpec.primary, colorSpec.secondary, Shader.TileMode.CLAMP));
        }
        outlinePaint.setColor(0x40000000);
        path.reset();
        path.addRoundRect(bounds, shadowPadding, shadowPadding, Path.Direction.CW);
        path.offset(0F, shadowWidth);
        canvas.drawPath(path, outlinePaint);
        path.offset(0F, -shadowWidth);
        canvas.drawPath(path, fillPaint);
    }
}
