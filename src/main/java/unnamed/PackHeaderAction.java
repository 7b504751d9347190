package unnamed;

import android.view.View;

/**
 * The two buttons of my pack's header, picked by kind: 0 asks the messenger to add the pack,
 * 1 opens the pack's details for editing.
 */
public final class PackHeaderAction implements View.OnClickListener {
    public final StickerPackAdapter adapter;
    public final int kind;

    public PackHeaderAction(StickerPackAdapter adapter, int kind) {
        this.adapter = adapter;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        StickerPackFragment fragment = (StickerPackFragment) adapter.host.owner;
        switch (kind) {
            case 0:
                StickerUtils.enableStickerPack(fragment, StickerPackFragment.REQUEST_ADD_TO_WHATSAPP, adapter.stickerPack);
                return;
            default:
                new ToolbarListener(fragment, 0).onClick(view);
        }
    }
}
