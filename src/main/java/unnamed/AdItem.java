package unnamed;

import es.garterio.stickereditor.model.HouseAd;

/**
 * A house ad's row in the explore feed.
 */
public final class AdItem {
    public HouseAd ad;
}
