package es.garterio.stickereditor.repository;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import es.garterio.stickereditor.MagicStickerEditor;
import es.garterio.stickereditor.model.HouseAd;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import unnamed.TaskRunner;

public final class HouseAdRepository {
    public final MagicStickerEditor application;
    public final TaskRunner executors;

    public HouseAdRepository(final MagicStickerEditor application, final TaskRunner executors) {
        this.application = application;
        this.executors = executors;
    }

    /**
     * The list is at h_ads/ads.json on the house-ads server, whose address the system property
     * "stickereditor.house_ads.base_url" sets (runs on this machine point it at the local server).
     * Blocking network call, so on Android it must run off the main thread. For an HTTP error
     * status getInputStream throws IOException instead of returning a list.
     */
    public static List<HouseAd> fetchHouseAds() throws IOException {
        final URL url = new URL(System.getProperty("stickereditor.house_ads.base_url", "https://packcrafter.example/") + "h_ads/ads.json");
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) url.openConnection();
            connection.connect();

            final InputStream stream = connection.getInputStream();
            Type type = new TypeToken<ArrayList<HouseAd>>() {}.getType();
            TypeToken<List<HouseAd>> reference = (TypeToken) TypeToken.get(type);
            // The list is fully read before the finally block disconnects, because the return
            // value is computed first.
            return (List<HouseAd>) new Gson().fromJson(new BufferedReader(new InputStreamReader(stream)), reference);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
