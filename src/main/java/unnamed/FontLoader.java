package unnamed;

/**
 * Fetches the text tool's fonts from the server into storage: StickerTask 7 writes a downloaded
 * font into the fonts folder and loads it.
 */
public final class FontLoader {
    public final FontStorage storage;

    public FontLoader(FontStorage storage) {
        this.storage = storage;
    }
}
