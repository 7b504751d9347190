/*
 * Lite protobuf message with two string fields, name and version, each defaulting to empty.
 * dynamicMethod answers runtime requests by index via DispatchTable: a new instance, a builder,
 * message info, the default instance, a parser, a byte 1 or null, and it throws for any other
 * index.
 */
package unnamed;

public final class StringPairMessage extends GeneratedMessageLite {
  private int bitField0;
  private String name_ = "";

  public String getName() {
    return name_;
  }

  private String version_ = "";

  public String getVersion() {
    return version_;
  }

  public static StringPairMessage getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  @Override
  public final Object dynamicMethod(int method) {
    switch (DispatchTable.indices[method - 1]) {
      case 1: {
        return new StringPairMessage();
      }
      case 2: {
        return new ProtoBuilder(9, (Object) null);
      }
      case 3: {
          Object[] objects = new Object[] {
            "",
            "",
            "",
          };
          return new StructuredMessageInfo(
              DEFAULT_INSTANCE,
              "",
              objects);
      }
      case 4: {
        return DEFAULT_INSTANCE;
      }
      case 5: {
          MessageParser parser = PARSER;
          // Double-checked locking on the class, with PARSER volatile, creates one parser even
          // under concurrent first calls.
          if (parser == null) {
            synchronized (StringPairMessage.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new LazyParser();
                PARSER = parser;
              }
            }
          }
          return parser;
      }
      case 6: {
        return (byte) 1;
      }
      case 7: {
        return null;
      }
    }
    throw new UnsupportedOperationException();
  }


  private static final StringPairMessage DEFAULT_INSTANCE;
  static {
    // The default instance is registered under this class so the runtime can find it by type.
    StringPairMessage defaultInstance = new StringPairMessage();
    DEFAULT_INSTANCE = defaultInstance;
    GeneratedMessageLite.registerDefaultInstance(
      StringPairMessage.class, defaultInstance);
  }
  private static volatile MessageParser PARSER;
}
