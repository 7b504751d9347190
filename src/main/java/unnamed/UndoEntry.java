package unnamed;

import android.graphics.Path;

/**
 * One step of the manual eraser's undo stack: the tool that made it, and what undo returns to:
 * the lasso before it (null: none) or the flood fill's saved state number.
 */
public final class UndoEntry {
    public WorkMode workMode;
    public Path lassoPath;
    public int saveState;

    public UndoEntry() {
    }

    public UndoEntry(WorkMode workMode, int saveState) {
        this.workMode = workMode;
        this.saveState = saveState;
    }
}
