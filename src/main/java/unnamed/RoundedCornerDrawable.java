package unnamed;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

/**
 * A white panel background with rounded corners of the given radius (px).
 */
public final class RoundedCornerDrawable extends GradientDrawable {
    public RoundedCornerDrawable(int cornerRadius) {
        setCornerRadius(cornerRadius);
        setColor(Color.WHITE);
    }
}
