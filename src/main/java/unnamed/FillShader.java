package unnamed;

import android.graphics.Shader;
import android.widget.TextView;

/**
 * How the glyphs of a text layer's view are filled: a solid colour or a gradient over the view.
 */
public abstract class FillShader {
    /** The shader for a view of this size; null for a solid colour. */
    public abstract Shader createShader(float width, float height);

    /** The text colour (a gradient's paint keeps its colour's alpha). */
    public abstract int getColor();

    /** Sets the fill and the shadow on the view's paint before it draws its text. */
    public static void paint(TextView view, FillShader fill, ShadowSpec shadow) {
        if (fill != null) {
            view.getPaint().setShader(fill.createShader(view.getWidth(), view.getHeight()));
            if (view.getCurrentTextColor() != fill.getColor()) {
                view.setTextColor(fill.getColor());
            }
        } else {
            view.getPaint().setShader(null);
        }
        if (shadow != null) {
            view.getPaint().setShadowLayer(shadow.radius * view.getTextSize(), 0F, 0F, shadow.color);
        } else {
            view.getPaint().clearShadowLayer();
        }
    }
}
