package unnamed;

import android.view.View;

/**
 * A tap on a sticker slot of my pack, picked by kind. 0: while stickers are being chosen, the
 * slot's sticker is chosen or dropped; otherwise an empty slot opens the sticker source chooser.
 */
public final class StickerAction implements View.OnClickListener {
    public final StickerPackAdapter adapter;
    public final int index;
    public final int kind;

    public StickerAction(StickerPackAdapter adapter, int index, int kind) {
        this.adapter = adapter;
        this.index = index;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        StickerPackFragment fragment = (StickerPackFragment) adapter.host.owner;
        if (adapter.selectedStickers != 0L && adapter.stickerPack.getStickerUri(index) != null) {
            fragment.stickerEditorViewModel.toggleSelection(index);
        } else if (adapter.selectedStickers == 0L && adapter.stickerPack.getStickerUri(index) == null) {
            fragment.resultHandler.openSourceChooser(index);
        }
    }
}
