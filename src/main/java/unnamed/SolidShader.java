/*
 * Holds one colour given at construction and returns it from getColor.
 */
package unnamed;

import android.graphics.Shader;

/**
 * A solid fill of one colour.
 */
public final class SolidShader extends FillShader {
    public final int color;

    public SolidShader(int color) {
        this.color = color;
    }

    @Override
    public Shader createShader(float width, float height) {
        // No gradient: null for every width and height.
        return null;
    }

    @Override
    public int getColor() {
        return color;
    }
}
