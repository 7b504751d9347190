/*
 * Has no state; the public constructor takes a ConstructorMarker and only delegates to the private
 * one.
 */
package unnamed;

public final class Constants {
  public Constants(ConstructorMarker constructorMarker) {
    this();
  }

  private Constants() {
  }
}
