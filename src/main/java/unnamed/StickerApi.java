/*
 * Describes the sticker editor's HTTP endpoints for Retrofit, which builds each request from the
 * method annotations. Methods returning LiveData of ApiResponse need a matching call adapter on
 * the Retrofit instance, while Call methods run only when executed or enqueued. Relative paths
 * resolve against the base URL; the paths starting with // and the full typeface URL switch host.
 */
package unnamed;

import es.garterio.stickereditor.model.AccountInfo;
import es.garterio.stickereditor.model.ApiStickerPack;
import es.garterio.stickereditor.model.CheckStatusResponse;
import es.garterio.stickereditor.model.ClipartCategory;
import es.garterio.stickereditor.model.MemeCallResult;
import es.garterio.stickereditor.model.PublicSticker;
import es.garterio.stickereditor.model.PublicStickerPack;
import es.garterio.stickereditor.model.SimpleFileServerCategory;

import java.util.List;

import androidx.lifecycle.LiveData;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.HEAD;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Streaming;

public interface StickerApi {

    /**
     * A leading slash keeps only the base URL's host and replaces its path; the same holds for the
     * other endpoints that start with one.
     */
    @GET("/static/cliparts/")
    LiveData<ApiResponse<List<ClipartCategory>>> getClipartCategories();

    /**
     * Starting with // keeps the base URL's scheme but changes the host; name is URL-encoded into
     * the path and the body is sent unchanged.
     */
    @PUT("//files.example/{name}")
    Call<Void> uploadMedia(@Path("name") String name, @Body RequestBody requestBody);

    // Asks whether the file host already holds the file: SyncWorker uploads it only when not.
    @HEAD("//files.example/{name}")
    Call<Void> checkMedia(@Path("name") String name);

    @GET("/static/typefaces/")
    LiveData<ApiResponse<List<SimpleFileServerCategory>>> getTypefaceCategories();

    @Streaming
    @GET("https://assets.example/static/typefaces/{name}")
    Call<ResponseBody> getTypeface(@Path("name") String name);

    /**
     * The fixed memes=1 query stays in the URL and idioma is added after it.
     */
    @GET("/memes/stickers.php?memes=1")
    LiveData<ApiResponse<MemeCallResult>> getMemes(@Query("idioma") String language);

    @POST("/accounts/restore")
    Call<Void> restoreAccount(@Body AccountInfo accountInfo, @Query("lang") String lang);

    @POST("/accounts/restore/verify")
    LiveData<ApiResponse<List<ApiStickerPack>>> verifyAccountRestore(@Body AccountInfo accountInfo);

    /**
     * Without a leading slash, this path is appended to the base URL's path.
     */
    @GET("checkstatus")
    Call<CheckStatusResponse> checkStatus();

    /**
     * Retrofit leaves a null fromId or lang out of the query string.
     */
    @GET("packs/list/{type}")
    LiveData<ApiResponse<List<PublicStickerPack>>> getPackList(@Path("type") String type, @Query("from_id") String fromId, @Query("lang") String lang);

    @GET("packs/search")
    LiveData<ApiResponse<List<PublicStickerPack>>> searchPacks(@Query("q") String query, @Query("lang") String lang);

    @GET("packs/{id}")
    Call<PublicStickerPack> getPack(@Path("id") String id, @Query("lang") String lang);

    @POST("packs/{id}/stats/viewed")
    Call<Void> recordPackViewed(@Path("id") String id);

    @POST("packs/{id}/stats/downloads")
    Call<Void> recordPackDownload(@Path("id") String id);

    /**
     * Updating and deleting a pack both send its update token in the X-Update-Token header.
     */
    @PUT("packs/{id}")
    Call<ApiStickerPack> updatePack(@Path("id") String id, @Header("X-Update-Token") String updateToken, @Body ApiStickerPack apiStickerPack, @Query("lang") String lang);

    @POST("packs")
    Call<ApiStickerPack> createPack(@Header("X-Request-Uuid") String requestUuid, @Body ApiStickerPack apiStickerPack, @Query("lang") String lang);

    @POST("packs/{id}/report")
    Call<Void> reportPack(@Path("id") String id);

    @POST("packs/{id}/keep_alive")
    Call<Void> keepPackAlive(@Path("id") String id);

    @DELETE("packs/{id}")
    Call<Void> deletePack(@Path("id") String id, @Header("X-Update-Token") String updateToken);

    @GET("stickers/list/{type}")
    LiveData<ApiResponse<List<PublicSticker>>> getStickerList(@Path("type") String type, @Query("from_id") String fromId, @Query("lang") String lang);

    @POST("stickers/{id}/stats/downloads")
    Call<Void> recordStickerDownload(@Path("id") String id);

    @POST("stickers/{id}/report")
    Call<Void> reportSticker(@Path("id") String id);
}
