/*
 * Forwards settings calls across a binder to a remote IMobileAdsSettingManager. Each method fills
 * a parcel from obtainData and sends it with a fixed transaction code, so the codes and the write
 * order must match the remote side.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;

import java.util.ArrayList;
import java.util.List;

public final class MobileAdsSettingsProxy extends BinderProxy implements IMobileAdsSettingManager {
  public MobileAdsSettingsProxy(IBinder binder) {
    super(binder, "com.google.android.gms.ads.internal.client.IMobileAdsSettingManager", 0);
  }

  @Override
  public final void setAppId(String appId) {
    Parcel parcel = obtainData();
    parcel.writeString(appId);
    transactVoid(parcel, 18);
  }

  @Override
  public final void setAppMuted(AppMuteRequest appMuteRequest) {
    Parcel parcel = obtainData();
    // Binder-backed arguments go through writeInterface, while the inspector request in
    // openAdInspector goes through writeParcelable instead.
    ParcelHelper.writeInterface(parcel, appMuteRequest);
    transactVoid(parcel, 11);
  }

  @Override
  public final void openDebugMenu(ObjectWrapper2 context, String adUnitId) {
    Parcel parcel = obtainData();
    parcel.writeString( (String) null);
    ParcelHelper.writeInterface(parcel, context);
    transactVoid(parcel, 6);
  }

  @Override
  public final List getInitializationStatuses() {
    // Only this call reads a reply: it rebuilds the statuses with AppInitStatus.CREATOR and
    // recycles the reply parcel before returning the list.
    Parcel reply = transactForReply( obtainData(), 13);
    ArrayList createTypedArrayList = reply.createTypedArrayList(AppInitStatus.CREATOR);
    reply.recycle();
    return createTypedArrayList;
  }

  @Override
  public final void setRequestConfiguration(RequestConfiguration requestConfiguration) {
    Parcel parcel = obtainData();
    ParcelHelper.writeInterface(parcel, requestConfiguration);
    transactVoid(parcel, 12);
  }

  @Override
  public final void disableMobileAds() {
    // Sends just what obtainData placed in the parcel.
    transactVoid(obtainData(), 1);
  }

  @Override
  public final void openAdInspector(AdInspectorRequest adInspectorRequest) {
    Parcel parcel = obtainData();
    ParcelHelper.writeParcelable(parcel, adInspectorRequest);
    transactVoid(parcel, 14);
  }

}
