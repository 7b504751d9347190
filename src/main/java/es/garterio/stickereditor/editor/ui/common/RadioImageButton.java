/*
 * Makes an image button that holds a checked flag and exposes it as the state_checked drawable
 * state, so state-list drawables can show it as selected. Clicks and long clicks can only check
 * it. Unchecking happens only through setChecked(false) or toggle.
 */
package es.garterio.stickereditor.editor.ui.common;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;

import androidx.appcompat.widget.AppCompatImageButton;

import es.garterio.stickereditor.R;
import unnamed.OnCheckedChangeListener;

/**
 * An {@link AppCompatImageButton} that implements {@link Checkable}.
 */
public class RadioImageButton extends AppCompatImageButton implements Checkable {

    public static final int[] CHECKED_STATE_SET = { android.R.attr.state_checked };

    public boolean checked;

    public RadioImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);

        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs,
                    R.styleable.RadioImageButton, 0, 0);
            // Attribute index 0 of the RadioImageButton styleable sets the initial checked state,
            // which is false when the attribute is absent.
            setChecked(a.getBoolean(0, false));
            a.recycle();
        }
    }

    @Override
    public final int[] onCreateDrawableState(int extraSpace) {
        // One extra slot is reserved so that state_checked can be merged into the array without
        // overflowing it.
        final int[] drawableState =  super.onCreateDrawableState(extraSpace + 1);
        if (isChecked()) {
            View.mergeDrawableStates(drawableState, CHECKED_STATE_SET);
        }
        return drawableState;
    }

    @Override
    public final boolean performClick() {
        // The button is checked before delegating, so click listeners already see the new state.
        setChecked(true);
        return super.performClick();
    }

    @Override
    public final boolean performLongClick() {
        setChecked(true);
        return super.performLongClick();
    }

    @Override
    public void setChecked(boolean checked) {
        // Drawables are refreshed only on a real change, so repeated calls with the same value do
        // nothing.
        if (checked != this.checked) {
            this.checked = checked;
            refreshDrawableState();
        }
    }

    @Override
    public final boolean isChecked() {
        return checked;
    }

    @Override
    public final void toggle() {
        setChecked(!isChecked());
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        // the listener is ignored
    }
}
