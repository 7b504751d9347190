/*
 * Client-side binder proxy that writes each ParcelEvent into a parcel from obtainParcel and sends
 * it to the remote side as transaction code 1.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;

public final class ParcelCallbackProxy
        extends BinderProxy
        implements ParcelListener {

    public ParcelCallbackProxy(IBinder binder, String interfaceName, int style) {
        super(binder, interfaceName, style);
    }

    @Override
    public final void dispatchEvent(ParcelEvent event) {
        Parcel data = obtainParcel();
        ParcelHelper.write(data, event);
        transact(data, 1);
    }
}
