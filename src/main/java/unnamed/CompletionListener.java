package unnamed;

/**
 * Told once when a background job the user waits for has finished.
 */
public interface CompletionListener {
    void onComplete();
}
