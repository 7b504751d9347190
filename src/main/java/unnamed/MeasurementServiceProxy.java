/*
 * Client-side Binder proxy that turns each measurement-service call into a Parcel transaction.
 * Every method obtains a data Parcel from the base class, writes its arguments in a fixed order
 * and sends it under a per-method transaction code. Methods with results read the reply and
 * recycle it, while void methods hand the data to transactVoid. The write order and codes must
 * match what the remote service reads, since Parcels carry no field names.
 */
package unnamed;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.List;

public final class MeasurementServiceProxy extends BinderProxy implements MeasurementService {
    public MeasurementServiceProxy(IBinder iBinder) {
        // The descriptor string names the remote interface; the binder and descriptor go to the
        // base class, which the obtain and transact helpers below rely on.
        super(iBinder, "com.google.android.gms.measurement.internal.IMeasurementService", 3);
    }

    @Override
    public final String getAppInstanceId(MeasurementCallback measurementCallback) throws RemoteException {
        Parcel data = obtainInterfaceData();
        ParcelUtils.writeTyped(data, measurementCallback);
        // Code 11 selects the remote method. The reply holds a single string, which must be read
        // before recycle returns the Parcel to the pool, so no reads may follow recycle.
        Parcel reply = transactForReply(data, 11);
        String readString = reply.readString();
        reply.recycle();
        return readString;
    }

    @Override
    public final ServiceResult getAppInfo(MeasurementCallback measurementCallback) throws RemoteException {
        Parcel data = obtainInterfaceData();
        ParcelUtils.writeTyped(data, measurementCallback);
        Parcel reply = transactForReply(data, 21);
        // The reply is decoded through ServiceResult.CREATOR by the typed-read helper, so the type
        // must match what the service wrote.
        ServiceResult serviceResult = (ServiceResult) ParcelUtils.readTyped(reply, ServiceResult.CREATOR);
        reply.recycle();
        return serviceResult;
    }

    @Override
    public final void resetData(MeasurementCallback measurementCallback) throws RemoteException {
        Parcel data = obtainInterfaceData();
        ParcelUtils.writeTyped(data, measurementCallback);
        // No reply is read here; transactVoid receives only the data Parcel.
        transactVoid(data, 6);
    }

    @Override
    public final void unregisterListener(MeasurementCallback measurementCallback) throws RemoteException {
        Parcel data = obtainInterfaceData();
        ParcelUtils.writeTyped(data, measurementCallback);
        transactVoid(data, 18);
    }

    @Override
    public final void performAction(MeasurementCallback measurementCallback) throws RemoteException {
        Parcel data = obtainInterfaceData();
        ParcelUtils.writeTyped(data, measurementCallback);
        transactVoid(data, 20);
    }

    @Override
    public final List getEvents(Bundle bundle, MeasurementCallback measurementCallback) throws RemoteException {
        Parcel data = obtainInterfaceData();
        ParcelUtils.writeTyped(data, measurementCallback);
        // The callback is written before the bundle even though the bundle is the first parameter,
        // so reordering these writes would break decoding on the service side.
        ParcelUtils.writeTyped(data, bundle);
        Parcel reply = transactForReply(data, 24);
        // The reply is decoded as a list of AppEvent entries built with their CREATOR.
        ArrayList createTypedArrayList = reply.createTypedArrayList(AppEvent.CREATOR);
        reply.recycle();
        return createTypedArrayList;
    }

    @Override
    public final byte[] getEventBytes(EventParcel eventParcel, String packageName) throws RemoteException {
        Parcel data = obtainInterfaceData();
        ParcelUtils.writeTyped(data, eventParcel);
        // The package name is a plain string written after the typed event, where most methods
        // here pass a callback instead.
        data.writeString(packageName);
        Parcel reply = transactForReply(data, 9);
        byte[] createByteArray = reply.createByteArray();
        reply.recycle();
        return createByteArray;
    }

    @Override
    public final void setUserAttribute(UserAttribute userAttribute, MeasurementCallback measurementCallback) throws RemoteException {
        Parcel data = obtainInterfaceData();
        ParcelUtils.writeTyped(data, userAttribute);
        ParcelUtils.writeTyped(data, measurementCallback);
        transactVoid(data, 2);
    }

    @Override
    public final List getUserAttributes(String origin, String name, boolean includeAll, MeasurementCallback measurementCallback) throws RemoteException {
        Parcel data = obtainInterfaceData();
        data.writeString(origin);
        data.writeString(name);
        ClassLoader classLoader = ParcelUtils.classLoader;
        // The flag is sent as an int, 1 for true and 0 for false, which the service must read as
        // an int in this position.
        data.writeInt(includeAll ? 1 : 0);
        ParcelUtils.writeTyped(data, measurementCallback);
        Parcel reply = transactForReply(data, 14);
        ArrayList createTypedArrayList = reply.createTypedArrayList(UserAttribute.CREATOR);
        reply.recycle();
        return createTypedArrayList;
    }

    @Override
    public final void logEvent(long timestamp, String name, String origin, String packageName) throws RemoteException {
        Parcel data = obtainInterfaceData();
        // Arguments go out as a long then three strings, so the timestamp must stay first to match
        // the remote read order.
        data.writeLong(timestamp);
        data.writeString(name);
        data.writeString(origin);
        data.writeString(packageName);
        transactVoid(data, 10);
    }

    @Override
    public final List getConditionalProperties(String packageName, String origin, String name) throws RemoteException {
        Parcel data = obtainInterfaceData();
        data.writeString(packageName);
        data.writeString(origin);
        data.writeString(name);
        Parcel reply = transactForReply(data, 17);
        // Both conditional-property queries decode ConditionalProperty lists; they differ in
        // whether a package name or a callback accompanies the origin and name.
        ArrayList createTypedArrayList = reply.createTypedArrayList(ConditionalProperty.CREATOR);
        reply.recycle();
        return createTypedArrayList;
    }

    @Override
    public final void initialize(MeasurementCallback measurementCallback) throws RemoteException {
        Parcel data = obtainInterfaceData();
        ParcelUtils.writeTyped(data, measurementCallback);
        transactVoid(data, 4);
    }

    @Override
    public final void sendEvent(EventParcel eventParcel, MeasurementCallback measurementCallback) throws RemoteException {
        Parcel data = obtainInterfaceData();
        ParcelUtils.writeTyped(data, eventParcel);
        ParcelUtils.writeTyped(data, measurementCallback);
        transactVoid(data, 1);
    }

    @Override
    public final List getConditionalPropertiesFor(String origin, String name, MeasurementCallback measurementCallback) throws RemoteException {
        Parcel data = obtainInterfaceData();
        data.writeString(origin);
        data.writeString(name);
        ParcelUtils.writeTyped(data, measurementCallback);
        Parcel reply = transactForReply(data, 16);
        ArrayList createTypedArrayList = reply.createTypedArrayList(ConditionalProperty.CREATOR);
        reply.recycle();
        return createTypedArrayList;
    }

    @Override
    public final List getUserProperties(String packageName, String origin, String name, boolean includeAll) throws RemoteException {
        Parcel data = obtainInterfaceData();
        data.writeString(packageName);
        data.writeString(origin);
        data.writeString(name);
        ClassLoader classLoader = ParcelUtils.classLoader;
        data.writeInt(includeAll ? 1 : 0);
        Parcel reply = transactForReply(data, 15);
        ArrayList createTypedArrayList = reply.createTypedArrayList(UserAttribute.CREATOR);
        reply.recycle();
        return createTypedArrayList;
    }

    @Override
    public final void setConditionalProperty(ConditionalProperty conditionalProperty, MeasurementCallback measurementCallback) throws RemoteException {
        Parcel data = obtainInterfaceData();
        // The property is written before the callback, the same order as setUserAttribute and
        // sendEvent.
        ParcelUtils.writeTyped(data, conditionalProperty);
        ParcelUtils.writeTyped(data, measurementCallback);
        transactVoid(data, 12);
    }

    @Override
    public final void setEventParams(Bundle bundle, MeasurementCallback measurementCallback) throws RemoteException {
        Parcel data = obtainInterfaceData();
        // Here the bundle precedes the callback, the reverse of the order in getEvents.
        ParcelUtils.writeTyped(data, bundle);
        ParcelUtils.writeTyped(data, measurementCallback);
        transactVoid(data, 19);
    }
}
