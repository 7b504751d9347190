package unnamed;

public abstract class oj {
    /**
     * Computed once when the class is first initialized.
     */
    public static final String a = ut1.d("BatteryChrgTracker");

}
