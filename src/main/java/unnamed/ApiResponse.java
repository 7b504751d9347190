package unnamed;

import android.util.Log;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Response;

/**
 * The outcome of one API call run synchronously: the HTTP code and body when the server
 * answered, or code -1 with the error text when it could not be reached.
 */
public final class ApiResponse<T> {
    public final int code;
    public final T body;
    public final String errorMessage;

    public ApiResponse(int code, T body, String errorMessage) {
        this.code = code;
        this.body = body;
        this.errorMessage = errorMessage;
    }

    public static <T> ApiResponse<T> of(Call<T> call) {
        try {
            Response<T> response = call.execute();
            String error = null;
            if (!response.isSuccessful() && response.errorBody() != null) {
                error = response.errorBody().string();
            }
            return new ApiResponse<>(response.code(), response.body(), error);
        } catch (IOException | RuntimeException e) {
            Log.w("ApiResponse", "call failed: " + call.request().url(), e);
            return new ApiResponse<>(-1, null, e.getMessage());
        }
    }

    /** The outcome of a call that was answered (LiveDataCallAdapterFactory's asynchronous calls). */
    public static <T> ApiResponse<T> from(Response<T> response) {
        String error = null;
        try {
            if (!response.isSuccessful() && response.errorBody() != null) {
                error = response.errorBody().string();
            }
        } catch (IOException e) {
            error = e.getMessage();
        }
        return new ApiResponse<>(response.code(), response.body(), error);
    }

    public boolean isSuccessful() {
        return code >= 200 && code < 300;
    }
}
