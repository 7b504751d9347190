/*
 * LoadListener whose run reports an ad to the tracker held by EnvironmentHolder.INSTANCE. It
 * passes the stored context, the ad result's data, the settings URL as a string and the request
 * id. The type given at construction selects a switch case, and both cases make that same call.
 */
package unnamed;

import android.content.Context;

public final class OpenAdRunnable implements LoadListener {

  public final int type;
  public final Context context;
  public final AdResult adInfo;
  public final AdSettings adSettings;
  public final AdRequestParams sdkSettings;

  public OpenAdRunnable(Context context, AdResult adInfo, AdSettings adSettings, AdRequestParams sdkSettings, int type) {
    this.type = type;
    this.context = context;
    this.adInfo = adInfo;
    this.adSettings = adSettings;
    this.sdkSettings = sdkSettings;
  }

  @Override
  public final void run() {
    switch (this.type) {
      case 0:
        EnvironmentHolder.INSTANCE.tracker.record(this.context, this.adInfo.data,
          this.adSettings.url.toString(), this.sdkSettings.adRequestId);
        return;
      default:
        EnvironmentHolder.INSTANCE.tracker.record(this.context, this.adInfo.data,
          this.adSettings.url.toString(), this.sdkSettings.adRequestId);
    }
  }
}
