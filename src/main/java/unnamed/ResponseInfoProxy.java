/*
 * Client-side binder proxy for the response-info interface. Each getter builds a request with
 * obtainRequest, sends it through transact under its own code, reads one value from the reply
 * parcel, recycles that parcel and returns the value. The codes are 1 for the class name, 2 for
 * the id, 3 for the adapter-response list, 4 for a single adapter response, 5 for the extras and 6
 * for the adapter name.
 */
package unnamed;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;

import java.util.ArrayList;
import java.util.List;

public final class ResponseInfoProxy extends BaseProxy implements ResponseInfoService {
    public ResponseInfoProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.client.IResponseInfo", 0);
    }

    @Override
    public final String getId() {
        Parcel parcel = transact(obtainRequest(), 2);
        String readString = parcel.readString();
        // The value has to be read before recycle, because a recycled Parcel goes back to the pool
        // and must not be read again.
        parcel.recycle();
        return readString;
    }

    @Override
    public final Bundle getExtras() {
        Parcel parcel = transact(obtainRequest(), 5);
        // Bundle.CREATOR rebuilds the Bundle from the reply data.
        Bundle bundle = (Bundle) ParcelHelper.readTypedObject(parcel, Bundle.CREATOR);
        parcel.recycle();
        return bundle;
    }

    @Override
    public final String getAdapterName() {
        Parcel parcel = transact(obtainRequest(), 6);
        String readString = parcel.readString();
        parcel.recycle();
        return readString;
    }

    @Override
    public final String getClassName() {
        Parcel parcel = transact(obtainRequest(), 1);
        String readString = parcel.readString();
        parcel.recycle();
        return readString;
    }

    @Override
    public final AdapterResponse getAdapterResponse() {
        Parcel parcel = transact(obtainRequest(), 4);
        AdapterResponse response = (AdapterResponse) ParcelHelper.readTypedObject(parcel, AdapterResponse.CREATOR);
        parcel.recycle();
        return response;
    }

    @Override
    public final List getAdapterResponses() {
        Parcel parcel = transact(obtainRequest(), 3);
        // The list is built before the parcel is recycled, and AdapterResponse.CREATOR creates
        // each element.
        ArrayList createTypedArrayList = parcel.createTypedArrayList(AdapterResponse.CREATOR);
        parcel.recycle();
        return createTypedArrayList;
    }
}
