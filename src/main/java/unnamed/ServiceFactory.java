/*
 * Provider whose caseIndex picks which service get builds from up to four injected providers: 0
 * the Retrofit StickerApi, 1 a FontLoader, 3 a StickerPackRepository, 4 a StickerPackDownloader.
 * Each get call resolves the needed providers and builds a new instance. The result is cast
 * unchecked to T, so the index must match the type the caller expects.
 */
package unnamed;

import android.net.Uri;

import es.garterio.stickereditor.MagicStickerEditor;

import javax.inject.Provider;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

@SuppressWarnings("unchecked")
public final class ServiceFactory<T> implements Provider<T> {

    public final int caseIndex;
    public final Provider<?> argument1;
    public final Provider<?> argument2;
    public final Provider<?> argument3;
    public final Provider<?> argument4;

    public ServiceFactory(Provider<?> argument1,
                          Provider<?> argument2,
                          Provider<?> argument3,
                          Provider<?> argument4, int caseIndex) {
        this.caseIndex = caseIndex;
        this.argument1 = argument1;
        this.argument2 = argument2;
        this.argument3 = argument3;
        this.argument4 = argument4;
    }

    @Override
    public final T get() {
        Object output;
        switch (this.caseIndex) {
            case 0:
                // argument1 gives the configured base URL (see AppModule.baseUrl).
                final HttpUrl baseUrl = HttpUrl.get((String) this.argument1.get());
                // The file and asset hosts that StickerApi names are placeholders: their requests go
                // to the configured server, keeping their paths.
                OkHttpClient okHttpClient = new OkHttpClient.Builder().addInterceptor(chain -> {
                    Request request = chain.request();
                    String host = request.url().host();
                    if ("files.example".equals(host) || "assets.example".equals(host)) {
                        request = request.newBuilder().url(request.url().newBuilder()
                                .scheme(baseUrl.scheme()).host(baseUrl.host()).port(baseUrl.port()).build()).build();
                    }
                    return chain.proceed(request);
                }).build();
                // Static files (pack images, cliparts, memes) come from the same server.
                ServerEndpoints.BASE_URI = Uri.parse(baseUrl.resolve("/").toString());
                output = new Retrofit.Builder()
                        .baseUrl(baseUrl)
                        .client(okHttpClient)
                        .callbackExecutor(((TaskRunner) this.argument2.get()).mainThread)
                        .addConverterFactory(GsonConverterFactory.create())
                        .addCallAdapterFactory(new LiveDataCallAdapterFactory())
                        .build()
                        .create(StickerApi.class);
                break;
            case 1:
                // argument1 is not read in this case.
                FontStorage fontService = (FontStorage) this.argument2.get();
                StickerApi stickerApi = (StickerApi) this.argument3.get();
                TaskRunner taskRunner = (TaskRunner) this.argument4.get();
                output = new FontLoader(fontService, stickerApi, taskRunner);
                break;
            case 3:
                MagicStickerEditor editor3 = (MagicStickerEditor) this.argument1.get();
                StickerApi stickerApi3 = (StickerApi) this.argument2.get();
                StickerPackDao stickerPackDao = (StickerPackDao) this.argument3.get();
                TaskRunner taskRunner3 = (TaskRunner) this.argument4.get();
                output = new StickerPackRepository(editor3, stickerApi3, stickerPackDao, taskRunner3);
                break;
            case 4:
                MagicStickerEditor editor4 = (MagicStickerEditor) this.argument1.get();
                StickerApi stickerApi4 = (StickerApi) this.argument2.get();
                StickerPackRepository stickerPackRepository = (StickerPackRepository) this.argument3.get();
                TaskRunner taskRunner4 = (TaskRunner) this.argument4.get();
                output = new StickerPackDownloader(editor4, stickerApi4, stickerPackRepository);
                break;
            // Index 2 and any value other than 0, 1, 3 and 4 throw AssertionError carrying the
            // index.
            default:
                throw new AssertionError(this.caseIndex);
        }

        return (T) output;
    }
}
