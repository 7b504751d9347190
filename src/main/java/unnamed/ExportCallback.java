package unnamed;

import android.content.Context;
import android.widget.Toast;

import es.garterio.stickereditor.R;
import es.garterio.stickereditor.model.StickerPack;

import java.util.function.BiConsumer;

/**
 * The end of a page's export, picked by kind. 1: a sticker was added to a pack of mine; my packs
 * are reloaded and the user is told, while the screen that asked is still there.
 */
public final class ExportCallback implements BiConsumer<StickerPack, Throwable> {
    public final PublicStickerPage fragment;
    public final WeakContextRef contextRef;
    public final StickerPack pack;
    public final int kind;

    public ExportCallback(PublicStickerPage fragment, WeakContextRef contextRef, StickerPack pack, int kind) {
        this.fragment = fragment;
        this.contextRef = contextRef;
        this.pack = pack;
        this.kind = kind;
    }

    @Override
    public final void accept(StickerPack result, Throwable error) {
        Context context = this.contextRef.get();
        if (context == null) {
            return;
        }
        if (error != null) {
            Toast.makeText(context, R.string.general_error_title, Toast.LENGTH_SHORT).show();
            return;
        }
        fragment.viewModel.reload();
        Toast.makeText(context, context.getString(R.string.sticker_added, pack.name), Toast.LENGTH_SHORT).show();
    }
}
