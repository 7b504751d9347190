package unnamed;

/**
 * The app module's settings: the server that StickerApi talks to. The base URL comes from the
 * "stickereditor.api.base_url" system property when set (runs on this machine point it at the
 * local server), else from the app's api_base_url string.
 */
public final class AppModule {
    public final int kind;

    public AppModule(int kind) {
        this.kind = kind;
    }

    public String baseUrl(android.content.Context context) {
        String url = System.getProperty("stickereditor.api.base_url");
        return url != null ? url : context.getString(es.garterio.stickereditor.R.string.api_base_url);
    }
}
