/*
 * Protobuf-lite message with kind, flag, name, title and description fields. Bits in bitField
 * record presence: 1 name, 2 title, 4 flag, 8 description, 16 label. One default instance is
 * registered with the base class when the class loads. dynamicMethod answers the runtime's
 * requests for a new instance, a builder, schema info, the default instance or the parser.
 */
package unnamed;

public final class ProtoMessage extends LiteMessageBase {
    private static final ProtoMessage defaultInstance;
    private int bitField;
    private int kind;
    private boolean flag;
    private String name;
    private String title;
    private String description;
    private static volatile MessageParser parser;

    static {
        defaultInstance = new ProtoMessage();
        LiteMessageBase.registerDefaultInstance(ProtoMessage.class, defaultInstance);
    }

    /**
     * Strings start empty rather than null, so a fresh message's string getters return empty
     * strings.
     */
    public ProtoMessage() {
        name = "";
        title = "";
        description = "";
    }

    public static ProtoMessage getDefaultInstance() {
        return defaultInstance;
    }

    /**
     * Converts the stored raw kind through TextFormatter and reports a result of 0 as 1, so it
     * never returns 0.
     */
    public int getKind() {
        int kindNumber = TextFormatter.toKindNumber(kind);
        if (kindNumber == 0) {
            kindNumber = 1;
        }
        return kindNumber;
    }

    public String getName() {
        return name;
    }

    public boolean hasName() {
        return (bitField & 1) != 0;
    }

    public String getTitle() {
        return title;
    }

    public boolean hasTitle() {
        return (bitField & 2) != 0;
    }

    public boolean isFlag() {
        return flag;
    }

    public boolean hasFlag() {
        return (bitField & 4) != 0;
    }

    public boolean hasLabel() {
        return (bitField & 16) != 0;
    }

    public String getDescription() {
        return description;
    }

    public boolean hasDescription() {
        return (bitField & 8) != 0;
    }

    @Override
    public final Object dynamicMethod(int n) {
        MessageParser lazy;

        // The argument is mapped through MethodSwitchMap first, so n must be at least 1.
        switch (MethodSwitchMap.values[n - 1]) {
            // Case 6 returns 1 and case 7 returns null.
            case 6:
                return (byte) 1;
            case 7:
                return null;
            case 1:
                return new ProtoMessage();
            case 2:
                return new ProtoBuilder(0, 0);
            case 3:
                return new MessageSchemaInfo(defaultInstance, "", new Object[]{
                        "",
                        "",
                        KindVerifier.INSTANCE,
                        "",
                        "",
                        "",
                        ""
                });
            case 4:
                return defaultInstance;
            case 5:
                // Double-checked locking on the volatile field creates at most one parser, even
                // under concurrent calls.
                if ((lazy = parser) == null) {
                    synchronized (ProtoMessage.class) {
                        if ((lazy = parser) == null) {
                            lazy = new LazyParser();
                            parser = lazy;
                        }
                    }
                }
                return lazy;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public static ProtoMessage getDefaultInstanceCopy() {
        return defaultInstance;
    }
}
