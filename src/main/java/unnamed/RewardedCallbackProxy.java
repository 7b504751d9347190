/*
 * Sends rewarded-ad callback events across a binder. Each method takes a parcel from obtainData,
 * writes its arguments in order and sends the parcel with a fixed transaction code: 2 for video
 * started, 3 for adapter error and 4 for reward earned. The receiving side must read the same
 * codes and argument order.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;

public final class RewardedCallbackProxy
        extends BaseBinderProxy
        implements RewardedCallback {

    public RewardedCallbackProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.mediation.client.rtb.IRewardedCallback", 0);
    }

    @Override
    public final void onAdapterError(String string) {
        Parcel parcel = this.obtainData();
        parcel.writeString(string);
        int n = 3;
        this.transact(parcel, n);
    }

    @Override
    public final void onRewardedVideoStarted() {
        int n = 2;
        this.transact(this.obtainData(), n);
    }

    @Override
    public final void onUserEarnedReward(RewardParcel reward) {
        Parcel parcel = this.obtainData();
        int n = 4;
        ParcelHelper.writeParcelable(parcel, reward);
        this.transact(parcel, n);
    }
}
