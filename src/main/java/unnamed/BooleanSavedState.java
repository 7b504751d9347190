/*
 * Saves one boolean with the parent view state. The parent's data is written first and the flag
 * follows as int 1 or 0, and the parcel constructor reads them back in that order.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class BooleanSavedState extends ViewSavedState {
    public static final Parcelable.Creator<BooleanSavedState> CREATOR = new StateCreator(7);
    public boolean enabled;

    public BooleanSavedState(Parcel parcel, ClassLoader classLoader) {
        super(parcel, classLoader);
        boolean value;
        // Only exactly 1 reads as true, so any other int, such as 0 or 2, gives false.
        if (parcel.readInt() != 1) {
            value = false;
        } else {
            value = true;
        }
        this.enabled = value;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The flag must come after the parent's data, because the parcel constructor lets super
        // consume its part before reading this int.
        super.writeToParcel(parcel, flags);
        parcel.writeInt(this.enabled ? 1 : 0);
    }

    public BooleanSavedState(Parcelable parcelable) {
        super(parcelable);
    }
}
