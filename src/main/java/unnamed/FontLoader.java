package unnamed;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import es.garterio.stickereditor.model.Resource;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Fetches the text tool's fonts from the server into storage: the server's typeface arrives
 * gzipped, and StickerTask 7 writes it into the fonts folder and loads it.
 */
public final class FontLoader {
    public final FontStorage storage;
    public final StickerApi api;
    public final TaskRunner taskRunner;

    public FontLoader(FontStorage storage, StickerApi api, TaskRunner taskRunner) {
        this.storage = storage;
        this.api = api;
        this.taskRunner = taskRunner;
    }

    /** The server's typeface of that name, loading, then loaded (its family name and typeface) or failed. */
    public final LiveData<Resource<LoadedFont>> load(String name) {
        MutableLiveData<Resource<LoadedFont>> result = new MutableLiveData<>(Resource.loading(null));
        api.getTypeface(name).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful() && response.body() != null) {
                    taskRunner.fileExecutor.execute(new StickerTask(FontLoader.this, name, response, result, 7));
                } else {
                    result.setValue(Resource.error("Error downloading font: HTTP " + response.code(), null));
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable error) {
                result.setValue(Resource.error("Error downloading font: " + error, null));
            }
        });
        return result;
    }
}
