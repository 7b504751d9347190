package unnamed;

import androidx.core.util.ObjectsCompat;

/**
 * A fill of the editor: type 1 a solid colour (primary), types 2 and 3 a gradient from primary to
 * secondary (2 left to right, 3 top to bottom). Equal when all three are equal.
 */
public final class ColorSpec {
    public final int type;
    public final int primary;
    public final int secondary;

    public ColorSpec(int type, int primary, int secondary) {
        this.type = type;
        this.primary = primary;
        this.secondary = secondary;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof ColorSpec)) {
            return false;
        }
        ColorSpec spec = (ColorSpec) other;
        return type == spec.type && primary == spec.primary && secondary == spec.secondary;
    }

    @Override
    public int hashCode() {
        return ObjectsCompat.hash(type, primary, secondary);
    }
}
