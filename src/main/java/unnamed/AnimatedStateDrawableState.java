/*
 * Constant state of AnimatedStateDrawable: a state made from another shares that state's arrays
 * and tables, and each newDrawable call builds a drawable over this state.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

public final class AnimatedStateDrawableState extends StateListState {
    public static final int DEFAULT_FLAGS = 0;

    public TintStateTable tintState;
    public ShapeStateTable shapeState;

    public AnimatedStateDrawableState(AnimatedStateDrawableState constantState, AnimatedStateDrawable owner, Resources resources) {
        super(constantState, owner, resources);
        // A copy shares the stateSets array itself; a fresh state gets one null slot per child.
        if (constantState != null) {
            stateSets = constantState.stateSets;
        } else {
            stateSets = new int[this.children.length][];
        }
        // Tint and shape tables are shared the same way, or made new when there is no source.
        if (constantState != null) {
            tintState = constantState.tintState;
            shapeState = constantState.shapeState;
        } else {
            tintState = new TintStateTable();
            shapeState = new ShapeStateTable();
        }
    }

    @Override
    public final Drawable newDrawable() {
        // This drawable is built with null resources.
        return new AnimatedStateDrawable(this, null);
    }

    @Override
    public final Drawable newDrawable(Resources resources) {
        return new AnimatedStateDrawable(this, resources);
    }


}
