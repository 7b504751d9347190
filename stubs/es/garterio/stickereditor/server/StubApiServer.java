/*
 * Serves an HTTP API from memory on the loopback address. Each request's body is read in full,
 * then answer routes it under the object's lock by method and URL-decoded path segments to the
 * pack, sticker or flat handlers, and handle turns the two-slot reply into a status plus either
 * raw bytes or Gson JSON. The setup and inspection methods take that same lock and share the same
 * maps with the handlers. Packs keep creation order in a LinkedHashMap, while lists show
 * searchable items newest first (or by downloads for the popular lists) and page in PAGE_SIZE
 * steps after the item whose id is from_id. A pack's PUT and DELETE need the X-Update-Token it was
 * created with, a create repeated with the same X-Request-Uuid returns the earlier pack, and url
 * needs start to have run first.
 */
package es.garterio.stickereditor.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.zip.GZIPOutputStream;

/**
 * Stand-in for the app's server (StickerApi; its file and asset hosts are rewritten to this one).
 * It keeps everything in memory and answers only what the app calls: packs created, updated,
 * fetched, listed (a page at a time), searched, reported, kept alive and deleted; sticker lists
 * made from the packs (latest or popular);
 * media files put, fetched and looked up; account restore by e-mail with a code; the status flags.
 * memes added with addMeme, listed by language with their images; the house ads added with
 * addHouseAd (the house-ads server's list); clipart and typeface categories added with
 * addClipartCategory and addTypefaceCategory, listed with their files (a typeface is sent
 * gzipped). Start it with main(port) or start(port)/stop().
 */
public final class StubApiServer {
    private final Gson gson = new Gson();
    /** Packs by id, in creation order. */
    private final Map<String, Pack> packs = new LinkedHashMap<>();
    /** Pack ids by the X-Request-Uuid of the call that created them, so a repeated create is one pack. */
    private final Map<String, String> packsByRequest = new HashMap<>();
    private final Map<String, byte[]> media = new HashMap<>();
    /** Restore codes by e-mail, as the server would send them by mail. */
    private final Map<String, String> restoreCodes = new HashMap<>();
    private final Map<String, Integer> stickerDownloads = new HashMap<>();
    private final List<String> reportedStickers = new ArrayList<>();
    /** Memes as MemeCallResult lists them (image, idioma, votos, publico), and their images by name. */
    private final List<JsonObject> memes = new ArrayList<>();
    private final Map<String, byte[]> memeImages = new HashMap<>();
    private final JsonArray houseAds = new JsonArray();
    /** How many packs or stickers one page of a list holds; the next page starts after from_id. */
    public static final int PAGE_SIZE = 20;
    /** Clipart and typeface categories as SimpleFileServerCategory lists them (id, first, entries), and their files by name. */
    private final JsonArray clipartCategories = new JsonArray();
    private final Map<String, byte[]> clipartFiles = new HashMap<>();
    private final JsonArray typefaceCategories = new JsonArray();
    private final Map<String, byte[]> typefaceFiles = new HashMap<>();
    private int nextId = 1;
    private HttpServer server;

    /** A published pack. */
    public static final class Pack {
        public String id;
        public String updateToken;
        public String name;
        public String publisher;
        public String publisherEmail;
        public String icon;
        public List<String> stickers = new ArrayList<>();
        public boolean searchable;
        public boolean reported;
        public int downloads;
        public int views;
        public int keepAlives;
    }

    public static void main(String[] args) throws IOException {
        StubApiServer server = new StubApiServer();
        int port = server.start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("http://127.0.0.1:" + port + "/");
    }

    /** Starts answering on 127.0.0.1 and the given port (0: any free port); returns the port. */
    public synchronized int start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        return server.getAddress().getPort();
    }

    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    /** The URL the app's base-URL setting should hold. */
    public synchronized String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public synchronized Pack pack(String id) {
        return packs.get(id);
    }

    public synchronized byte[] mediaFile(String name) {
        return media.get(name);
    }

    /** The stickers reported so far, in report order. */
    public synchronized List<String> reportedStickers() {
        return new ArrayList<>(reportedStickers);
    }

    /** How often the sticker was counted as downloaded. */
    public synchronized int stickerDownloads(String name) {
        return stickerDownloads.getOrDefault(name, 0);
    }

    /** Holds a meme: listed for its language, public or not, its image served under /memes/stickers/. */
    public synchronized void addMeme(String image, String language, boolean isPublic, int votes, byte[] png) {
        JsonObject meme = new JsonObject();
        meme.addProperty("id", String.valueOf(memes.size() + 1));
        meme.addProperty("image", image);
        meme.addProperty("idioma", language);
        meme.addProperty("votos", String.valueOf(votes));
        meme.addProperty("publico", isPublic ? "1" : "0");
        memes.add(meme);
        memeImages.put(image, png);
    }

    /** Holds a house ad, listed at /h_ads/ads.json: its text, its link and the app it advertises. */
    public synchronized void addHouseAd(String text, String url, String packageName) {
        JsonObject ad = new JsonObject();
        ad.addProperty("text", text);
        ad.addProperty("url", url);
        ad.addProperty("package_name", packageName);
        houseAds.add(ad);
    }

    /**
     * Holds a clipart category: its icon and its cliparts (name, then image, in turns), served under
     * /static/cliparts/.
     */
    public synchronized void addClipartCategory(String id, String icon, byte[] iconImage, Object... cliparts) {
        clipartFiles.put(icon, iconImage);
        JsonArray entries = new JsonArray();
        for (int i = 0; i < cliparts.length; i += 2) {
            entries.add((String) cliparts[i]);
            clipartFiles.put((String) cliparts[i], (byte[]) cliparts[i + 1]);
        }
        clipartCategories.add(category(id, icon, entries));
    }

    /** Holds a typeface category: its fonts (file name, then the font file, in turns), sent gzipped from /static/typefaces/. */
    public synchronized void addTypefaceCategory(String id, Object... fonts) throws IOException {
        JsonArray entries = new JsonArray();
        for (int i = 0; i < fonts.length; i += 2) {
            entries.add((String) fonts[i]);
            ByteArrayOutputStream gzipped = new ByteArrayOutputStream();
            try (GZIPOutputStream out = new GZIPOutputStream(gzipped)) {
                out.write((byte[]) fonts[i + 1]);
            }
            typefaceFiles.put((String) fonts[i], gzipped.toByteArray());
        }
        typefaceCategories.add(category(id, fonts.length > 0 ? (String) fonts[0] : null, entries));
    }

    private static JsonObject category(String id, String first, JsonArray entries) {
        JsonObject category = new JsonObject();
        category.addProperty("id", id);
        category.addProperty("first", first);
        category.add("entries", entries);
        return category;
    }

    /** The code last sent to this e-mail by /accounts/restore, or null. */
    public synchronized String restoreCode(String email) {
        return restoreCodes.get(email);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            byte[] body = readAll(exchange.getRequestBody());
            Object[] reply;
            synchronized (this) {
                reply = answer(exchange, body);
            }
            int code = (Integer) reply[0];
            byte[] out = reply[1] == null ? new byte[0]
                    : reply[1] instanceof byte[] ? (byte[]) reply[1]
                    : gson.toJson(reply[1]).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type",
                    reply[1] instanceof byte[] ? "application/octet-stream" : "application/json");
            exchange.sendResponseHeaders(code, out.length == 0 ? -1 : out.length);
            if (out.length > 0) {
                try (OutputStream os = exchange.getResponseBody()) {
                    os.write(out);
                }
            }
        } finally {
            exchange.close();
        }
    }

    /** The status code and the body (a JSON value, raw bytes or null) of one request. */
    private Object[] answer(HttpExchange exchange, byte[] body) {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getRawPath();
        Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
        String[] segments = path.substring(1).split("/", -1);
        for (int i = 0; i < segments.length; i++) {
            segments[i] = URLDecoder.decode(segments[i], StandardCharsets.UTF_8);
        }

        if (method.equals("GET") && path.equals("/static/cliparts/")) {
            return reply(200, clipartCategories);
        }
        if (method.equals("GET") && path.equals("/static/typefaces/")) {
            return reply(200, typefaceCategories);
        }
        if (method.equals("GET") && segments.length == 3 && segments[0].equals("static") && (segments[1].equals("cliparts") || segments[1].equals("typefaces"))) {
            byte[] file = (segments[1].equals("cliparts") ? clipartFiles : typefaceFiles).get(segments[2]);
            return file != null ? reply(200, file) : reply(404, null);
        }
        if (method.equals("GET") && path.equals("/memes/stickers.php")) {
            JsonArray listed = new JsonArray();
            String language = query.get("idioma");
            for (JsonObject meme : memes) {
                if (language == null || language.isEmpty() || language.equals(string(meme, "idioma"))) {
                    listed.add(meme);
                }
            }
            JsonObject result = new JsonObject();
            result.add("MaterialWallpaper", listed);
            return reply(200, result);
        }
        if (method.equals("GET") && segments.length == 3 && segments[0].equals("memes") && segments[1].equals("stickers")) {
            return memeImages.containsKey(segments[2]) ? reply(200, memeImages.get(segments[2])) : reply(404, null);
        }
        if (method.equals("GET") && path.equals("/h_ads/ads.json")) {
            return reply(200, houseAds);
        }
        if (method.equals("GET") && path.equals("/checkstatus")) {
            JsonObject status = new JsonObject();
            status.addProperty("accept_new_packs", true);
            status.addProperty("accept_updated_packs", true);
            return reply(200, status);
        }
        if (method.equals("POST") && path.equals("/accounts/restore")) {
            String email = string(json(body), "email");
            if (email == null || !email.contains("@")) {
                return reply(400, null);
            }
            String code = String.format(Locale.US, "%06d", Math.abs(UUID.randomUUID().hashCode()) % 1000000);
            restoreCodes.put(email, code);
            System.out.println("StubApiServer: restore code for " + email + " is " + code);
            return reply(200, null);
        }
        if (method.equals("POST") && path.equals("/accounts/restore/verify")) {
            JsonObject info = json(body);
            String email = string(info, "email");
            String code = string(info, "code");
            if (email == null || code == null || !code.equals(restoreCodes.get(email))) {
                return reply(403, null);
            }
            JsonArray result = new JsonArray();
            for (Pack pack : packs.values()) {
                if (email.equalsIgnoreCase(pack.publisherEmail)) {
                    result.add(apiPack(pack));
                }
            }
            return reply(200, result);
        }
        if (segments[0].equals("packs")) {
            return packs(method, segments, query, exchange, body);
        }
        if (segments[0].equals("stickers")) {
            return stickers(method, segments, query);
        }
        // Media files, at the root under their own names.
        if (segments.length == 1 && !segments[0].isEmpty()) {
            switch (method) {
                case "PUT":
                    media.put(segments[0], body);
                    return reply(200, null);
                case "GET":
                    return media.containsKey(segments[0]) ? reply(200, media.get(segments[0])) : reply(404, null);
                case "HEAD":
                    return media.containsKey(segments[0]) ? reply(200, null) : reply(404, null);
                default:
                    break;
            }
        }
        return reply(404, null);
    }

    private Object[] packs(String method, String[] segments, Map<String, String> query, HttpExchange exchange, byte[] body) {
        if (segments.length == 1 && method.equals("POST")) {
            String requestId = exchange.getRequestHeaders().getFirst("X-Request-Uuid");
            if (requestId != null && packsByRequest.containsKey(requestId) && packs.containsKey(packsByRequest.get(requestId))) {
                return reply(200, apiPack(packs.get(packsByRequest.get(requestId))));
            }
            Pack pack = new Pack();
            pack.id = "p" + nextId++;
            pack.updateToken = UUID.randomUUID().toString();
            if (!fill(pack, json(body))) {
                return reply(400, null);
            }
            packs.put(pack.id, pack);
            if (requestId != null) {
                packsByRequest.put(requestId, pack.id);
            }
            return reply(201, apiPack(pack));
        }
        if (segments.length == 3 && segments[1].equals("list") && method.equals("GET")) {
            List<Pack> listed = new ArrayList<>();
            for (Pack pack : packs.values()) {
                if (pack.searchable) {
                    listed.add(0, pack);
                }
            }
            if (segments[2].equals("popular")) {
                listed.sort((a, b) -> b.downloads - a.downloads);
            }
            return reply(200, page(listed, query.get("from_id")));
        }
        if (segments.length == 2 && segments[1].equals("search") && method.equals("GET")) {
            String term = query.getOrDefault("q", "").toLowerCase(Locale.ROOT);
            JsonArray result = new JsonArray();
            for (Pack pack : packs.values()) {
                if (pack.searchable && (contains(pack.name, term) || contains(pack.publisher, term))) {
                    result.add(publicPack(pack));
                }
            }
            return reply(200, result);
        }
        Pack pack = segments.length >= 2 ? packs.get(segments[1]) : null;
        if (pack == null) {
            return reply(404, null);
        }
        String path = String.join("/", segments).substring(segments[0].length() + segments[1].length() + 1);
        switch (method + " " + path) {
            case "GET ":
                return reply(200, publicPack(pack));
            case "PUT ":
                if (!pack.updateToken.equals(exchange.getRequestHeaders().getFirst("X-Update-Token"))) {
                    return reply(403, null);
                }
                if (!fill(pack, json(body))) {
                    return reply(400, null);
                }
                return reply(200, apiPack(pack));
            case "DELETE ":
                if (!pack.updateToken.equals(exchange.getRequestHeaders().getFirst("X-Update-Token"))) {
                    return reply(403, null);
                }
                packs.remove(pack.id);
                return reply(200, null);
            case "POST /stats/viewed":
                pack.views++;
                return reply(200, null);
            case "POST /stats/downloads":
                pack.downloads++;
                return reply(200, null);
            case "POST /report":
                pack.reported = true;
                return reply(200, null);
            case "POST /keep_alive":
                pack.keepAlives++;
                return reply(200, null);
            default:
                return reply(404, null);
        }
    }

    private Object[] stickers(String method, String[] segments, Map<String, String> query) {
        if (segments.length == 3 && segments[1].equals("list") && method.equals("GET")) {
            List<JsonObject> listed = new ArrayList<>();
            for (Pack pack : packs.values()) {
                if (!pack.searchable) {
                    continue;
                }
                for (String sticker : pack.stickers) {
                    JsonObject item = new JsonObject();
                    item.addProperty("id", sticker);
                    item.addProperty("name", pack.name);
                    item.addProperty("publisher", pack.publisher);
                    item.addProperty("downloads", stickerDownloads.getOrDefault(sticker, 0));
                    listed.add(0, item);
                }
            }
            if (segments[2].equals("popular_stickers")) {
                listed.sort((a, b) -> b.get("downloads").getAsInt() - a.get("downloads").getAsInt());
            }
            String from = query.get("from_id");
            JsonArray result = new JsonArray();
            boolean after = from == null || from.isEmpty();
            for (JsonObject item : listed) {
                if (after && result.size() < PAGE_SIZE) {
                    result.add(item);
                } else if (!after && item.get("id").getAsString().equals(from)) {
                    after = true;
                }
            }
            return reply(200, result);
        }
        if (segments.length == 4 && method.equals("POST") && segments[2].equals("stats") && segments[3].equals("downloads") && hasSticker(segments[1])) {
            stickerDownloads.merge(segments[1], 1, Integer::sum);
            return reply(200, null);
        }
        if (segments.length == 3 && method.equals("POST") && segments[2].equals("report") && hasSticker(segments[1])) {
            reportedStickers.add(segments[1]);
            return reply(200, null);
        }
        return reply(404, null);
    }

    private boolean hasSticker(String name) {
        for (Pack pack : packs.values()) {
            if (pack.stickers.contains(name)) {
                return true;
            }
        }
        return false;
    }

    /** One page of packs: those after the one whose id is from (the first page without from). */
    private JsonArray page(List<Pack> listed, String from) {
        JsonArray result = new JsonArray();
        boolean after = from == null || from.isEmpty();
        for (Pack pack : listed) {
            if (after && result.size() < PAGE_SIZE) {
                result.add(publicPack(pack));
            } else if (!after && pack.id.equals(from)) {
                after = true;
            }
        }
        return result;
    }

    /** Copies the fields of an ApiStickerPack body; false when the body has no name or stickers. */
    private static boolean fill(Pack pack, JsonObject body) {
        if (string(body, "name") == null || !(body.get("stickers") instanceof JsonArray)) {
            return false;
        }
        pack.name = string(body, "name");
        pack.publisher = string(body, "publisher");
        pack.publisherEmail = string(body, "publisher_email");
        pack.icon = string(body, "icon");
        pack.searchable = body.has("searchable") && body.get("searchable").getAsBoolean();
        pack.stickers = new ArrayList<>();
        for (JsonElement sticker : body.getAsJsonArray("stickers")) {
            pack.stickers.add(sticker.getAsString());
        }
        return true;
    }

    /** The pack as StickerApi's ApiStickerPack. */
    private static JsonObject apiPack(Pack pack) {
        JsonObject json = new JsonObject();
        json.addProperty("id", pack.id);
        json.addProperty("update_token", pack.updateToken);
        json.addProperty("name", pack.name);
        json.addProperty("publisher", pack.publisher);
        json.addProperty("publisher_email", pack.publisherEmail);
        json.addProperty("icon", pack.icon);
        json.addProperty("searchable", pack.searchable);
        JsonArray stickers = new JsonArray();
        pack.stickers.forEach(stickers::add);
        json.add("stickers", stickers);
        return json;
    }

    /** The pack as StickerApi's PublicStickerPack. */
    private static JsonObject publicPack(Pack pack) {
        JsonObject json = new JsonObject();
        json.addProperty("id", pack.id);
        json.addProperty("name", pack.name);
        json.addProperty("publisher", pack.publisher);
        json.addProperty("icon", pack.icon);
        json.addProperty("downloads", pack.downloads);
        json.addProperty("reported", pack.reported);
        JsonArray stickers = new JsonArray();
        pack.stickers.forEach(stickers::add);
        json.add("stickers", stickers);
        return json;
    }

    private static boolean contains(String text, String part) {
        return text != null && text.toLowerCase(Locale.ROOT).contains(part);
    }

    private static String string(JsonObject json, String key) {
        JsonElement value = json.get(key);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    private static JsonObject json(byte[] body) {
        try {
            JsonElement element = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
            return element.isJsonObject() ? element.getAsJsonObject() : new JsonObject();
        } catch (RuntimeException e) {
            return new JsonObject();
        }
    }

    private static Map<String, String> parseQuery(String raw) {
        Map<String, String> query = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
                query.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return query;
    }

    private static Object[] reply(int code, Object body) {
        return new Object[]{code, body};
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
