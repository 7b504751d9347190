package unnamed;

import android.view.View;

import es.garterio.stickereditor.editor.ui.common.StickerContainer;

/**
 * Merged callbacks of the app's views and pages, picked by kind; each kind uses only its own
 * members. 28: held by my pack's page (StickerPackFragment.resultHandler) for its sticker source
 * chooser. 29: the source chooser's hold on itself, for its list's clicks (ItemListAdapter.host,
 * DispatchingClickListener 9 to 11). 26: a StickerContainer's drag (DragState.controller).
 */
public final class TouchController {
    public final int kind;
    public final Object target;

    public TouchController(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * 26: the drag on the container ended. A layer dropped while the delete icon is highlighted
     * is removed after the touch (UiDispatchRunnable 2).
     */
    public final void onDragEnd(DragState drag) {
        StickerContainer container = (StickerContainer) target;
        View view = container.selectedView;
        if (container.deleteFocused && view != null) {
            container.setDeleteIconFocus(false);
            container.post(new UiDispatchRunnable(this, 2, view));
        }
    }

    /** 28: opens the sticker source chooser for the slot, with the page as its target. */
    public final void openSourceChooser(int index) {
        StickerPackFragment page = (StickerPackFragment) target;
        SourceChooserDialog chooser = new SourceChooserDialog();
        chooser.setTargetFragment(page, index);
        chooser.show(page.getParentFragmentManager(), SourceChooserDialog.TAG);
    }
}
