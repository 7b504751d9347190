package unnamed;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import es.garterio.stickereditor.MagicStickerEditor;
import es.garterio.stickereditor.model.Meme;
import es.garterio.stickereditor.model.MemeCallResult;
import es.garterio.stickereditor.model.Resource;

import java.util.Comparator;
import java.util.List;

/**
 * The server's memes for the device's language, as the memes page lists them: only the public ones
 * (DispatchFunction 7), sorted by a field, at most a given number.
 */
public final class MemeRepository {
    public final StickerApi api;
    public final MagicStickerEditor context;

    public MemeRepository(StickerApi api, MagicStickerEditor context) {
        this.api = api;
        this.context = context;
    }

    /** The public memes, largest "votes" or "id" first, as a Resource. */
    public LiveData fetchSorted(int limit, String order) {
        LiveData<ApiResponse<MemeCallResult>> answer = api.getMemes(ThemeResolver.getLanguageCode(context));
        MediatorLiveData<Object> result = new MediatorLiveData<>();
        result.setValue(Resource.loading(null));
        result.addSource(answer, (ApiResponse<MemeCallResult> response) -> {
            result.removeSource(answer);
            if (!response.isSuccessful() || response.body == null || response.body.memes == null) {
                result.setValue(Resource.error(response.errorMessage != null ? response.errorMessage : "HTTP " + response.code, null));
                return;
            }
            List<Meme> memes = ThemeResolver.filter(response.body.memes, new DispatchFunction(7));
            memes.sort(Comparator.comparingLong((Meme meme) -> number("votes".equals(order) ? meme.votes : meme.id)).reversed());
            result.setValue(Resource.success(memes.subList(0, Math.min(limit, memes.size()))));
        });
        return result;
    }

    private static long number(String value) {
        try {
            return Long.parseLong(value);
        } catch (NumberFormatException | NullPointerException e) {
            return 0;
        }
    }
}
