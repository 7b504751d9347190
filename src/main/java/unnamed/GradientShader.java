package unnamed;

import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;

/**
 * A gradient fill through the colours, across the view: orientation 1 left to right, 2 top to
 * bottom.
 */
public final class GradientShader extends FillShader {
    public final int[] colors;
    public final int orientation;

    public GradientShader(int[] colors, int orientation) {
        this.colors = colors;
        this.orientation = orientation;
    }

    @Override
    public Shader createShader(float width, float height) {
        return orientation == 1
                ? new LinearGradient(0F, 0F, width, 0F, colors, null, Shader.TileMode.CLAMP)
                : new LinearGradient(0F, 0F, 0F, height, colors, null, Shader.TileMode.CLAMP);
    }

    @Override
    public int getColor() {
        return Color.BLACK;
    }
}
