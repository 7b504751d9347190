/*
 * Holds no state; the public constructor only delegates to the private one.
 */
package unnamed;

public final class UtilityHolder {
  public UtilityHolder(ConstructorMarker marker) {
    this();
  }

  private UtilityHolder() {
  }
}
