package unnamed;

/**
 * Where an interstitial is in its life: loaded and waiting to be shown, or shown.
 */
public enum AdState {
    LOADED,
    SHOWN
}
