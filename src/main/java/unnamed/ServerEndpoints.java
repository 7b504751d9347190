package unnamed;

import android.net.Uri;

/**
 * Where the server's static files (pack images, cliparts, memes) are read from. The asset host is
 * a placeholder until ServiceFactory builds the API and points it at the configured server.
 */
public final class ServerEndpoints {
    public static volatile Uri BASE_URI = Uri.parse("https://assets.example");
}
