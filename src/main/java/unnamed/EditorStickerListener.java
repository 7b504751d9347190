package unnamed;

import android.view.View;

/**
 * The editor page's StickerContainer listener: a tapped layer becomes the selection (a tap beside
 * the layers clears it); a removed layer clears the selection and counts as a change.
 */
public final class EditorStickerListener implements StickerListener {
    public final EditorFragment fragment;

    public EditorStickerListener(EditorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStickerTapped(View view) {
        fragment.editorViewModel.selectionState.setValue(view != null ? view.getTag() : null);
    }

    @Override
    public void onStickerRemoved() {
        fragment.editorViewModel.selectionState.setValue(null);
        fragment.editorViewModel.hasChanges.setValue(Boolean.TRUE);
    }
}
