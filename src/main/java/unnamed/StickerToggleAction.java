package unnamed;

import android.view.View;

/**
 * A long press on a sticker slot of my pack: chooses its sticker, or drops it from the choice.
 * An empty slot has nothing to choose.
 */
public final class StickerToggleAction implements View.OnLongClickListener {
    public final StickerPackAdapter adapter;
    public final int index;

    public StickerToggleAction(StickerPackAdapter adapter, int index) {
        this.adapter = adapter;
        this.index = index;
    }

    @Override
    public final boolean onLongClick(View view) {
        if (adapter.stickerPack.getStickerUri(index) == null) {
            return false;
        }
        ((StickerPackFragment) adapter.host.owner).stickerEditorViewModel.toggleSelection(index);
        return true;
    }
}
