/*
 * Holds a snapshot of carrier and network values and writes them into a Bundle that is passed in
 * as Object. Carrier, cellular type, network type and phone type go in as top-level keys. The
 * active network's state and metered flag go into a bundle under "network", nested in one under
 * "device". Each nested bundle comes from BundleUtils.getOrCreateBundle and is put back on its
 * parent.
 */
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

    public DeviceNetworkSignals(String carrierName, int cellularType, int networkType, int phoneType, boolean activeNetworkMetered, int activeNetworkState) {
        this.carrierName = carrierName;
        this.cellularType = cellularType;
        this.networkType = networkType;
        this.phoneType = phoneType;
        this.activeNetworkMetered = activeNetworkMetered;
        this.activeNetworkState = activeNetworkState;
    }

    @Override // unnamed.SignalsWriter
    public final void writeTo(Object target) {
        Bundle bundle = (Bundle) target;
        String carrierName = this.carrierName;
        // The last argument is false for a null or empty carrier name, and the key is passed to
        // BundleUtils along with it.
        BundleUtils.putString(bundle, "carrier", carrierName, !TextUtils.isEmpty(carrierName));
        int cellularType = this.cellularType;
        // A cellular type of -2 leaves "cnt" out of the bundle entirely; any other value,
        // including -1, is written.
        if (cellularType != -2) {
            bundle.putInt("cnt", cellularType);
        }
        bundle.putInt("gnt", this.networkType);
        bundle.putInt("pt", this.phoneType);
        Bundle deviceBundle = BundleUtils.getOrCreateBundle(bundle, "device");
        // The child is put back on its parent after the lookup, so the parent holds it even when
        // getOrCreateBundle had to make a new one.
        bundle.putBundle("device", deviceBundle);
        Bundle networkBundle = BundleUtils.getOrCreateBundle(deviceBundle, "network");
        deviceBundle.putBundle("network", networkBundle);
        networkBundle.putInt("active_network_state", this.activeNetworkState);
        networkBundle.putBoolean("active_network_metered", this.activeNetworkMetered);
    }
}
