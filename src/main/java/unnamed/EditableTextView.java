package unnamed;

import android.content.Context;
import android.graphics.Canvas;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * The text of a text layer that is edited in place: drawn with its fill and shadow
 * (FillShader.paint).
 */
public final class EditableTextView extends AppCompatEditText {
    public FillShader fillShader;
    public ShadowSpec shadowSpec;

    public EditableTextView(Context context) {
        super(context);
    }

    public final void resetStyle() {
        fillShader = null;
        shadowSpec = null;
        invalidate();
    }

    /** The last shader applied fills the text. */
    public final void applyShader(FillShader shader) {
        fillShader = shader;
        invalidate();
    }

    public final void applyShadow(ShadowSpec shadow) {
        shadowSpec = shadow;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        FillShader.paint(this, fillShader, shadowSpec);
        super.onDraw(canvas);
    }
}
