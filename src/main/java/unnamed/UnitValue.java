/*
 * Singleton type with type-based equality: every UnitValue equals every other and shares the
 * class's hash code.
 */
package unnamed;

public final class UnitValue extends SingletonBase {

    public static final UnitValue instance = new UnitValue();

    @Override
    public final boolean equals(Object other) {
        return other instanceof UnitValue;
    }

    @Override
    public final int hashCode() {
        return UnitValue.class.hashCode();
    }
}
