/*
 * Supplies an end icon that toggles an EditText's password text between masked and visible. The
 * accessor overrides hand the icon id, a fixed resource id and the click listener to the base
 * class. m attaches the field. r masks only password input types, while s masks whatever the type.
 */
package unnamed;

import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;

public final class PasswordToggleIconDelegate extends ul0 {
    public EditText editText;
    /**
     * The default icon resource, replaced only by a non-zero id given to the constructor.
     */
    public int iconResId = 2131230878;
    /**
     * A ClickHandler with selector 3 bound to this delegate; f returns this same instance on every
     * call.
     */
    public final ClickHandler toggleClickListener = new ClickHandler(3, this);


    public PasswordToggleIconDelegate(tl0 host, int iconResId) {
        super(host);
        // Zero keeps the default icon held in iconResId.
        if (iconResId != 0) {
            this.iconResId = iconResId;
        }
    }

    @Override
    public final void b() {
        // Both b and m call q, so attaching a new field or calling b reruns q against the current
        // editText.
        q();
    }

    @Override
    public final int c() {
        return 2131886347;
    }

    @Override
    public final int d() {
        return iconResId;
    }

    @Override
    public final View.OnClickListener f() {
        return toggleClickListener;
    }

    @Override
    public final boolean k() {
        return true;
    }

    @Override
    public final boolean l() {
        if (editText != null) {
            // True when the text shows in the clear: any other transformation, including none,
            // counts. True also when no field is attached.
            return !(editText.getTransformationMethod() instanceof PasswordTransformationMethod);
        }
        return true;
    }

    @Override
    public final void m(EditText editText) {
        this.editText = editText;
        q();
    }

    @Override
    public final void r() {
        if (editText != null) {
            int inputType = editText.getInputType();
            int INPUT_TYPE_NUMBER_PASSWORD = 16;
            int INPUT_TYPE_TEXT_PASSWORD = 128;
            int INPUT_TYPE_TEXT_VISIBLE_PASSWORD = 144;
            int INPUT_TYPE_TEXT_WEB_PASSWORD = 224;
            // Only these four exact values are masked. A value combined with other flags, such as
            // 129 (1 plus 128), equals none of them and is left unchanged.
            if (inputType == INPUT_TYPE_NUMBER_PASSWORD || inputType == INPUT_TYPE_TEXT_PASSWORD || inputType == INPUT_TYPE_TEXT_VISIBLE_PASSWORD || inputType == INPUT_TYPE_TEXT_WEB_PASSWORD) {
                editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
        }
    }

    @Override
    public final void s() {
        if (editText != null) {
            // Masks whatever the input type is, unlike r.
            editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
    }
}
