/*
 * Retrofit asks get for each service method's return type; for LiveData<ApiResponse<T>> it returns
 * an adapter reporting T as responseType, so the converter parses the body as T, and other types
 * get null so other factories are tried.
 */
package unnamed;

import androidx.lifecycle.LiveData;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.concurrent.atomic.AtomicBoolean;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Lets StickerApi methods return LiveData<ApiResponse<T>>: the call is sent when the LiveData first
 * becomes active, and its outcome is posted once.
 */
public final class LiveDataCallAdapterFactory extends CallAdapter.Factory {

    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        if (getRawType(returnType) != LiveData.class) {
            return null;
        }
        Type observableType = getParameterUpperBound(0, (ParameterizedType) returnType);
        // A raw ApiResponse with no type argument is rejected too, since T could not be read.
        if (getRawType(observableType) != ApiResponse.class || !(observableType instanceof ParameterizedType)) {
            throw new IllegalArgumentException("LiveData must hold ApiResponse<T>: " + returnType);
        }
        // For example, LiveData<ApiResponse<List<X>>> gives the response type List<X>.
        return new LiveDataCallAdapter<>(getParameterUpperBound(0, (ParameterizedType) observableType));
    }

    static final class LiveDataCallAdapter<R> implements CallAdapter<R, LiveData<ApiResponse<R>>> {
        private final Type responseType;

        LiveDataCallAdapter(Type responseType) {
            this.responseType = responseType;
        }

        @Override
        public Type responseType() {
            return responseType;
        }

        @Override
        public LiveData<ApiResponse<R>> adapt(Call<R> call) {
            return new LiveData<ApiResponse<R>>() {
                private final AtomicBoolean started = new AtomicBoolean(false);

                @Override
                protected void onActive() {
                    // Only the first activation sends the call, since a Retrofit Call can run
                    // once; later activations just see the last posted value.
                    if (started.compareAndSet(false, true)) {
                        call.enqueue(new Callback<R>() {
                            @Override
                            public void onResponse(Call<R> call, Response<R> response) {
                                // postValue works from whichever thread the callback runs on.
                                postValue(ApiResponse.from(response));
                            }

                            @Override
                            public void onFailure(Call<R> call, Throwable t) {
                                // A network or conversion failure becomes code -1 with the
                                // exception's message and no body.
                                postValue(new ApiResponse<>(-1, null, t.getMessage()));
                            }
                        });
                    }
                }
            };
        }
    }
}
