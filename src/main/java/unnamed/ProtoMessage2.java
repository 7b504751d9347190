package unnamed;

public final class ProtoMessage2 extends
    GeneratedMessageLite2<
        ProtoMessage2, ProtoBuilder>
    {
  private static final ProtoMessage2 DEFAULT_INSTANCE = new ProtoMessage2();
  private int bitField;
  private String version_ = "";
  private String name_ = "";

  static {
    GeneratedMessageLite2.registerDefaultInstance(
        ProtoMessage2.class, DEFAULT_INSTANCE);
  }

  @Override
  public final Object dynamicMethod(
      GeneratedMessageLite2 message,
      int method) {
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
        return new ProtoMessage2();
      }
      Object[] objects = new Object[]{"", "", ""};
      final ProtoMessage2 instance = DEFAULT_INSTANCE;
      return new MessageInfoData(instance, "", objects);
    }
    return (byte) 1;
  }
}
