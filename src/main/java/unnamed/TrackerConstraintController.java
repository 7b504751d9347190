/*
 * Checks one job constraint chosen by mode: 0 charging, 1 battery not low, 2 and 3 network kinds,
 * and any other mode storage not low. hasConstraint tells whether a job spec asks for that
 * constraint. isConstrained tells whether the tracker's current value fails it. The limit depends
 * on the mode and the constructor used.
 */
package unnamed;

import android.os.Build;

public final class TrackerConstraintController extends BaseConstraintController {
    public final int limit;
    public final int mode;

    /**
     * This constructor fixes mode 1 and limit 5.
     */
    public TrackerConstraintController(BatteryNotLowTracker tracker) {
        super(tracker);
        this.mode = 1;
        NullChecks.checkNotNullParameter(tracker, "tracker");
        this.limit = 5;
    }

    @Override
    public final int getLimit() {
        return this.limit;
    }

    @Override
    public final boolean hasConstraint(JobSpec spec) {
        int mode = this.mode;
        boolean matches = false;
        switch (mode) {
            case 0:
                return spec.constraints.requiresCharging;
            case 1:
                return spec.constraints.requiresBatteryNotLow;
            case 2:
                return spec.constraints.requiredNetworkType == 2;
            case 3:
                int networkType = spec.constraints.requiredNetworkType;
                // Mode 3 accepts network type 3, or type 6 on API 30 and above.
                if (networkType == 3 || (Build.VERSION.SDK_INT >= 30 && networkType == 6)) {
                    matches = true;
                }
                return matches;
            default:
                return spec.constraints.requiresStorageNotLow;
        }
    }

    @Override
    public final boolean isConstrained(Object value) {
        int mode = this.mode;
        switch (mode) {
            case 0:
                // For the Boolean modes, the job is constrained exactly when the value is false.
                boolean satisfied = ((Boolean) value).booleanValue();
                switch (mode) {
                }
                return !satisfied;
            case 1:
                boolean satisfied2 = ((Boolean) value).booleanValue();
                switch (mode) {
                }
                return !satisfied2;
            case 2:
                return isNetworkConstrained((NetworkState) value);
            case 3:
                return isNetworkConstrained((NetworkState) value);
            default:
                boolean satisfied3 = ((Boolean) value).booleanValue();
                switch (mode) {
                }
                return !satisfied3;
        }
    }

    public final boolean isNetworkConstrained(NetworkState state) {
        int mode = this.mode;
        boolean satisfied = true;
        switch (mode) {
            case 2:
                NullChecks.checkNotNullParameter(state, "value");
                // Mode 2 on API 26 and above needs a connected and validated network; below 26, a
                // connection alone suffices.
                if (Build.VERSION.SDK_INT >= 26) {
                    if (!state.isConnected || !state.isValidated) {
                        satisfied = false;
                    }
                } else if (!state.isConnected) {
                    satisfied = false;
                }
                return !satisfied;
            default:
                NullChecks.checkNotNullParameter(state, "value");
                // Other modes need a connected, unmetered network; for example, connected but
                // metered returns true.
                if (!state.isConnected || state.isMetered) {
                    satisfied = false;
                }
                return !satisfied;
        }
    }

    public TrackerConstraintController(ConstraintTracker tracker, int mode) {
        super(tracker);
        this.mode = mode;
        NullChecks.checkNotNullParameter(tracker, "tracker");
        // For example, mode 2 or 3 gives 7, mode 4 gives 9, and mode 0 or 1 gives 6.
        this.limit = (mode == 2 || mode == 3) ? 7 : mode != 4 ? 6 : 9;
    }
}
