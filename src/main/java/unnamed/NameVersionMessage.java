/*
 * Defines a lite protobuf message with two string fields and a presence bit field, and registers
 * its default instance in the static block. dynamicMethod answers the protobuf runtime's numbered
 * requests.
 */
package unnamed;

public final class NameVersionMessage extends
    GeneratedMessageLite2<
        NameVersionMessage, ProtoBuilder>
    {
  private static final NameVersionMessage DEFAULT_INSTANCE = new NameVersionMessage();
  private int bitField;
  private String version_ = "";
  private String name_ = "";

  static {
    GeneratedMessageLite2.registerDefaultInstance(
        NameVersionMessage.class, DEFAULT_INSTANCE);
  }

  @Override
  public final Object dynamicMethod(
      GeneratedMessageLite2 message,
      int method) {
    // The request number is shifted down by one: 1 returns the byte 1, 3 returns the message info,
    // 4 a new instance, 5 a builder and 6 the shared default. Any other number, such as 2, returns
    // null.
    int methodIndex = method - 1;
    if (methodIndex != 0) {
      if (methodIndex != 2) {
        if (methodIndex != 3) {
          if (methodIndex != 4) {
            if (methodIndex != 5) {
              return null;
            }
            return DEFAULT_INSTANCE;
          }
          return new ProtoBuilder(DEFAULT_INSTANCE);
        }
        return new NameVersionMessage();
      }
      Object[] objects = new Object[]{"", "", ""};
      final NameVersionMessage instance = DEFAULT_INSTANCE;
      return new MessageInfoData(instance, "", objects);
    }
    return (byte) 1;
  }
}
