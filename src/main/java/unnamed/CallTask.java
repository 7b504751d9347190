package unnamed;

import java.util.concurrent.Callable;

import retrofit2.Call;

/**
 * Kind 26: runs an API call on the calling thread and gives its response.
 */
public final class CallTask implements Callable<ApiResponse> {
    public final int kind;
    public final Call call;

    public CallTask(int kind, Call call) {
        this.kind = kind;
        this.call = call;
    }

    @Override
    public ApiResponse call() {
        return ApiResponse.of(call);
    }
}
