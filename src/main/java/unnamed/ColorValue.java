package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.view.View;

/**
 * A swatch of a colour picker: a disc of its fill (ColorSpec), ringed while selected.
 */
public final class ColorValue extends View {
    public final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public ColorSpec colorSpec;

    public ColorValue(Context context) {
        super(context);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(2F * getResources().getDisplayMetrics().density);
        ringPaint.setColor(Color.WHITE);
    }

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
        float inset = ringPaint.getStrokeWidth() * 2F;
        if (colorSpec.type == 1) {
            fillPaint.setShader(null);
            fillPaint.setColor(colorSpec.primary);
        } else {
            fillPaint.setColor(Color.BLACK);
            fillPaint.setShader(colorSpec.type == 2
                    ? new LinearGradient(0F, 0F, getWidth(), 0F, colorSpec.primary, colorSpec.secondary, Shader.TileMode.CLAMP)
                    : new LinearGradient(0F, 0F, 0F, getHeight(), colorSpec.primary, colorSpec.secondary, Shader.TileMode.CLAMP));
        }
        canvas.drawCircle(getWidth() / 2F, getHeight() / 2F, radius - inset, fillPaint);
        if (isSelected()) {
            canvas.drawCircle(getWidth() / 2F, getHeight() / 2F, radius - ringPaint.getStrokeWidth() / 2F, ringPaint);
        }
    }
}
