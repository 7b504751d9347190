/*
 * Draws a shadow strip along the segment from (startX, startY) to end. The canvas is transformed
 * so the segment lies along the x axis, then a rectangle one shadow offset tall is filled with a
 * vertical gradient in the renderer's colors.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

public final class GradientLineDrawer extends ShadowDrawerBase {
    public final Point end;
    public final float startX;
    public final float startY;

    public GradientLineDrawer(Point end, float startX, float startY) {
        this.end = end;
        this.startX = startX;
        this.startY = startY;
    }

    /**
     * Takes atan of the slope, so results lie between -90 and 90 degrees; for example, end (3, 3)
     * from (0, 0) gives 45. A vertical segment divides by float zero, giving infinity, and atan
     * then yields 90 or -90.
     */
    public final float computeAngle() {
        return (float) Math.toDegrees(Math.atan((end.y - startY) / (end.x - startX)));
    }

    @Override
    public final void draw(Matrix currentMatrix, ShadowRenderer shadowRenderer, int shadowOffset, Canvas canvas) {
        // Segment length, which becomes the strip's width; for example, a 3 by 4 offset gives 5.
        float hypotenuse = (float) Math.hypot(end.y - startY, end.x - startX);
        RectF lineShadowBounds = new RectF(0, 0, hypotenuse, 0);

        // Reuses the base class matrix: it copies currentMatrix, then pre-translates to the start
        // point and pre-rotates, so the rotation acts first in local coordinates.
        Matrix matrices = this.renderMatrix;
        matrices.set(currentMatrix);
        matrices.preTranslate(startX, startY);
        matrices.preRotate(computeAngle());

        // Starting from top 0 and bottom 0, these two steps give top -shadowOffset and bottom 0.
        // The shadow therefore sits just above the line in rotated space.
        lineShadowBounds.bottom += shadowOffset;
        lineShadowBounds.offset(0, -shadowOffset);

        // Writes into a shared static array in end, middle, start order, right before the shader
        // reads it.
        int[] lineShadowColors = ShadowRenderer.shadowColors;
        lineShadowColors[0] = shadowRenderer.endColor;
        lineShadowColors[1] = shadowRenderer.middleColor;
        lineShadowColors[2] = shadowRenderer.startColor;

        Paint lineShadowPaint = shadowRenderer.shadowPaint;

        lineShadowPaint.setShader(new LinearGradient(lineShadowBounds.left, lineShadowBounds.top, lineShadowBounds.left, lineShadowBounds.bottom,
                lineShadowColors, ShadowRenderer.shadowPositions, Shader.TileMode.CLAMP));

        // Save and restore keep the concatenated matrix from affecting later drawing on the
        // canvas.
        canvas.save();
        canvas.concat(matrices);
        canvas.drawRect(lineShadowBounds, lineShadowPaint);
        canvas.restore();
    }
}
