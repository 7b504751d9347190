/*
 * Maps app-store device types and string values to PushType constants.
 */
package unnamed;

import kotlin.NoWhenBranchMatchedException;

public final class PushTypeConverter {
  public PushTypeConverter(ConstructorMarker constructorMarker) {
    this();
  }

  public final PushType fromDeviceType(AppStore type) {
    return switch (type) {
      case Android -> PushType.ANDROID_PUSH;
      case Fire -> PushType.FIREOS_PUSH;
      case Huawei -> PushType.HUAWEI_PUSH;
      // Any store value other than the three listed throws NoWhenBranchMatchedException instead of
      // returning null.
      default -> throw new NoWhenBranchMatchedException();
    };
  }

  /**
   * Returns the first PushType, in declaration order, whose value StringMatcher matches against
   * the string, or null when none matches.
   */
  public final PushType fromString(String type) {
    PushType[] types = PushType.values();
    for (PushType pushType : types) {
      if (StringMatcher.matches(pushType.getValue(), type)) {
        return pushType;
      }
    }
    return null;
  }

  private PushTypeConverter() {
  }
}
