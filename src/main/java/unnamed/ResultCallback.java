package unnamed;

/**
 * Told on the main thread how a background job ended: onResult with its result, or onError with
 * what it threw.
 */
public interface ResultCallback {
    void onResult(Object result);

    void onError(Throwable error);
}
