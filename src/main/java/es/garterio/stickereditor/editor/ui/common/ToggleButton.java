/*
 * A button that keeps its own checked flag, flips it on every click and long click, and exposes it
 * to state-based drawables as the checked state. The starting value is read from the ToggleButton
 * styleable. All changes go through setChecked, so the drawable state is refreshed only when the
 * flag really changes.
 */
package es.garterio.stickereditor.editor.ui.common;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.Checkable;

import androidx.appcompat.widget.AppCompatButton;

import es.garterio.stickereditor.R;
import unnamed.OnCheckedChangeListener;

public class ToggleButton extends AppCompatButton implements Checkable {
    /**
     * Added to the drawable state while checked so that selector drawables can match
     * state_checked.
     */
    public static final int[] CHECKED_STATE_SET = {android.R.attr.state_checked};
    public boolean checked;

    public ToggleButton(Context context, AttributeSet attrs) {
        super(context, attrs);

        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ToggleButton, 0, 0);
            // Entry 0 of the styleable gives the starting state, and it defaults to unchecked when
            // the attribute is absent.
            setChecked(a.getBoolean(0, false));
            a.recycle();
        }
    }

    @Override
    public final int[] onCreateDrawableState(int extraSpace) {
        // One extra slot is reserved so that mergeDrawableStates has room to add the checked state
        // after the superclass states.
        final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
        if (isChecked()) {
            mergeDrawableStates(drawableState, CHECKED_STATE_SET);
        }
        return drawableState;
    }

    @Override
    public final boolean isChecked() {
        return checked;
    }

    @Override
    public void setChecked(boolean checked) {
        if (checked != this.checked) {
            this.checked = checked;
            refreshDrawableState();
        }
    }

    @Override
    public final void toggle() {
        setChecked(!checked);
    }

    @Override
    public final boolean performClick() {
        // The toggle runs before super.performClick, so click listeners already see the new state.
        toggle();
        return super.performClick();
    }

    @Override
    public final boolean performLongClick() {
        toggle();
        return super.performLongClick();
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        //Nothing
    }
}
