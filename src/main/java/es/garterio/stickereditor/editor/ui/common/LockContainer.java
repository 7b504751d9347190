/*
 * Provides a FrameLayout with nothing beyond its parent's behaviour, plus a public default lock
 * state constant of 0.
 */
package es.garterio.stickereditor.editor.ui.common;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class LockContainer extends FrameLayout {

    public static final int DEFAULT_LOCK_STATE = 0;

    public LockContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

}
