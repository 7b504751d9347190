package unnamed;

import es.garterio.stickereditor.MagicStickerEditor;

import retrofit2.Call;

/**
 * The public packs and stickers of the server, as the explore pages and the public pack page see
 * them.
 */
public final class FeedRepository {
    public final MagicStickerEditor context;
    public final StickerApi api;
    public final TaskRunner executors;
    /** The explore pages' offline cache (feeds and searches); set with the database. */
    public FeedDao dao;

    public FeedRepository(MagicStickerEditor context, StickerApi api, TaskRunner executors) {
        this.context = context;
        this.api = api;
        this.executors = executors;
    }

    /** The call that reports a public pack to the server. */
    public final Call<Void> reportPack(String identifier) {
        return api.reportPack(identifier);
    }

    /** The call that reports a public sticker to the server. */
    public final Call<Void> reportSticker(String identifier) {
        return api.reportSticker(identifier);
    }
}
