package unnamed;

/**
 * One explore feed (latest or popular packs or stickers) kept in the offline cache of the
 * repository's dao: StickerTask 8 stores a feed of stickers and StickerTask 9 a feed of packs.
 */
public final class FeedPublisher {
    public final FeedRepository repository;

    public FeedPublisher(FeedRepository repository) {
        this.repository = repository;
    }
}
