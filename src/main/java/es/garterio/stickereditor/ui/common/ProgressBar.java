package es.garterio.stickereditor.ui.common;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The app's indeterminate progress spinner, as used in its layouts.
 */
public class ProgressBar extends android.widget.ProgressBar {
    public ProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setIndeterminate(true);
    }
}
