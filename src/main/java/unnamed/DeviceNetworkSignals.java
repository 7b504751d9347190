package unnamed;

import android.os.Bundle;
import android.text.TextUtils;

public final class DeviceNetworkSignals implements SignalsWriter {
    public final String carrierName;
    public final int cellularType;
    public final int networkType;
    public final int phoneType;
    public final boolean activeNetworkMetered;
    public final int activeNetworkState;

    public DeviceNetworkSignals(String str, int i, int i2, int i3, boolean z, int i4) {
        this.carrierName = str;
        this.cellularType = i;
        this.networkType = i2;
        this.phoneType = i3;
        this.activeNetworkMetered = z;
        this.activeNetworkState = i4;
    }

    @Override // unnamed.SignalsWriter
    public final void writeTo(Object obj) {
        Bundle bundle = (Bundle) obj;
        String carrierName = this.carrierName;
        // The last argument is false for a null or empty carrier name.
        BundleUtils.putString(bundle, "carrier", carrierName, !TextUtils.isEmpty(carrierName));
        int i = this.cellularType;
        // A cellular type of -2 leaves "cnt" out of the bundle.
        if (i != -2) {
            bundle.putInt("cnt", i);
        }
        bundle.putInt("gnt", this.networkType);
        bundle.putInt("pt", this.phoneType);
        // The nested "device" and "network" bundles are fetched or created and then put back, so a
        // newly created one is attached to its parent.
        Bundle orCreateBundle = BundleUtils.getOrCreateBundle(bundle, "device");
        bundle.putBundle("device", orCreateBundle);
        Bundle orCreateBundle2 = BundleUtils.getOrCreateBundle(orCreateBundle, "network");
        orCreateBundle.putBundle("network", orCreateBundle2);
        orCreateBundle2.putInt("active_network_state", this.activeNetworkState);
        orCreateBundle2.putBoolean("active_network_metered", this.activeNetworkMetered);
    }
}
