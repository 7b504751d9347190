/*
 * Collects ad request settings in public fields and turns them into an AdRequest by passing the
 * builder itself to the AdRequest constructor. build() first checks adUnitId, adSize and request
 * for null, so those three must be set before it is called.
 */
package unnamed;

import java.util.ArrayList;

public final class AdRequestBuilder {

  public final RequestQueue requestQueue;
  public AdManager adManager;
  public ContentData contentData;
  public AdSize adSize;
  public AdRequestData request;
  public String adUnitId;
  public int status;
  public ArrayList callbacks;
  public boolean enableTest;
  public AdListener adListener;
  public AdConfig adConfig;
  public boolean paused;
  public BannerConfig bannerConfig;
  public ArrayList extras;
  public DisplayOptions displayOptions;
  public VideoSettings videoSettings;
  public boolean enabled;
  public MediationConfig mediationConfig;
  public PendingParams pendingParams;

  public AdRequestBuilder() {
    // A new builder starts with status 1, an empty request queue, and test mode, enabled and
    // paused all false.
    this.status = 1;
    this.requestQueue = new RequestQueue();
    this.enableTest = false;
    this.enabled = false;
    this.paused = false;
  }

  public final AdRequest build() {
    ArgumentChecks.checkNotNull(this.adUnitId, "ad unit must not be null");
    ArgumentChecks.checkNotNull(this.adSize, "ad size must not be null");
    ArgumentChecks.checkNotNull(this.request, "ad request must not be null");
    return new AdRequest(this);
  }
}
