/*
 * Holds one log tag for battery charging tracking, built by ut1.d.
 */
package unnamed;

public abstract class BatteryChargingTrackerLog {
    public static final String TAG = ut1.d("BatteryChrgTracker");

}
