package es.garterio.stickereditor.ads;

/**
 * Loads the request's banner when the wait after a failed load is over.
 */
final class ReloadTask implements Runnable {
    public final AdViewRequest request;

    ReloadTask(AdViewRequest request) {
        this.request = request;
    }

    @Override
    public void run() {
        request.loadAd();
    }
}
