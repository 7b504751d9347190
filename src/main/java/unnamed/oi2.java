package unnamed;

import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;

public final class oi2 extends ul0 {
    public EditText f;
    public int e = 2131230878;
    public final ClickHandler g = new ClickHandler(3, this);


    public oi2(tl0 host, int iconResId) {
        super(host);
        // Zero keeps the default icon held in e.
        if (iconResId != 0) {
            this.e = iconResId;
        }
    }

    @Override
    public final void b() {
        q();
    }

    @Override
    public final int c() {
        return 2131886347;
    }

    @Override
    public final int d() {
        return e;
    }

    @Override
    public final View.OnClickListener f() {
        return g;
    }

    @Override
    public final boolean k() {
        return true;
    }

    @Override
    public final boolean l() {
        // True when the text is not masked by a password transformation, and also before any
        // EditText is attached.
        if (f != null) {
            return !(f.getTransformationMethod() instanceof PasswordTransformationMethod);
        }
        return true;
    }

    @Override
    public final void m(EditText editText) {
        this.f = editText;
        q();
    }

    @Override
    public final void r() {
        // Masking comes back only when the input type equals one of these four values exactly; any
        // other type is left as is.
        if (f != null) {
            int inputType = f.getInputType();
            int INPUT_TYPE_NUMBER_PASSWORD = 16;
            int INPUT_TYPE_TEXT_PASSWORD = 128;
            int INPUT_TYPE_TEXT_VISIBLE_PASSWORD = 144;
            int INPUT_TYPE_TEXT_WEB_PASSWORD = 224;
            if (inputType == INPUT_TYPE_NUMBER_PASSWORD || inputType == INPUT_TYPE_TEXT_PASSWORD || inputType == INPUT_TYPE_TEXT_VISIBLE_PASSWORD || inputType == INPUT_TYPE_TEXT_WEB_PASSWORD) {
                f.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
        }
    }

    @Override
    public final void s() {
        // Masks without checking the input type, unlike r().
        if (f != null) {
            f.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
    }
}
