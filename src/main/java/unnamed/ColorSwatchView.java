/*
 * Draws one swatch: a disc filled from its ColorSpec, inset from the edge, with a white ring in
 * the gap while the view is selected. setColorSpec stores the fill and requests a redraw; onDraw
 * reads colorSpec, so one must be set before the view is drawn.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

/**
 * A swatch of a colour picker: a disc of its fill (ColorSpec), ringed while selected.
 */
public final class ColorSwatchView extends View {
    public final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public ColorSpec colorSpec;

    public ColorSwatchView(Context context) {
        super(context);
        ringPaint.setStyle(Paint.Style.STROKE);
        // The ring is 2 dp wide, for example 4 px at density 2.0.
        ringPaint.setStrokeWidth(2F * getResources().getDisplayMetrics().density);
        ringPaint.setColor(Color.WHITE);
    }

    /**
     * For gradients this returns only the primary colour.
     */
    public final int getColor() {
        return colorSpec.primary;
    }

    public final ColorSpec getColorSpec() {
        return colorSpec;
    }

    public final void setColorSpec(ColorSpec colorSpec) {
        this.colorSpec = colorSpec;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = Math.min(getWidth(), getHeight()) / 2F;
        // Example at 72 px and density 2.0: radius 36, stroke 4, inset 8, so the disc has radius
        // 28 and the ring is centred at 34, spanning 32 to 36, with a gap from 28 to 32.
        float inset = ringPaint.getStrokeWidth() * 2F;
        FillShader fill = colorSpec.type == 1 ? new SolidShader(colorSpec.primary)
                : new GradientShader(new int[]{colorSpec.primary, colorSpec.secondary}, colorSpec.type == 2 ? 1 : 2);
        fillPaint.setColor(fill.getColor());
        fillPaint.setShader(fill.createShader(getWidth(), getHeight()));
        canvas.drawCircle(getWidth() / 2F, getHeight() / 2F, radius - inset, fillPaint);
        if (isSelected()) {
            canvas.drawCircle(getWidth() / 2F, getHeight() / 2F, radius - ringPaint.getStrokeWidth() / 2F, ringPaint);
        }
    }
}
