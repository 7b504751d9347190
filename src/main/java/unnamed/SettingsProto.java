/*
 * Lite protocol message holding a revision number and a byte-string settings payload. A single
 * default instance, registered in the static block, serves as the template for builders, for
 * parsing and for the info that dynamicMethod returns. The static mutators take the message to
 * change as their first argument, and a new message starts with revision 0 and the EMPTY byte
 * string.
 */
package unnamed;

public final class SettingsProto
        extends GeneratedMessageLite2 {

    /**
     * Registered with the base class when the class loads, so parseFrom and newBuilder can use it
     * before any other call.
     */
    private static final SettingsProto DEFAULT_INSTANCE;
    private int revision;
    private ByteStringDefault settings;

    static {
        SettingsProto simpleConfigClientConfigEntry = new SettingsProto();
        DEFAULT_INSTANCE = simpleConfigClientConfigEntry;
        GeneratedMessageLite2.registerDefaultInstance(SettingsProto.class, simpleConfigClientConfigEntry);
    }

    public SettingsProto() {
        this.settings = ByteStringDefault.EMPTY;
    }

    public static void setSettings(SettingsProto simpleConfigClientConfigEntry, ArrayByteString configEntry) {
        simpleConfigClientConfigEntry.settings = configEntry;
    }

    public static SettingsProtoBuilder newBuilder() {
        return (SettingsProtoBuilder)DEFAULT_INSTANCE.createBuilder();
    }

    public static SettingsProto parseFrom(ByteStringDefault data, ParseRegistry registry) {
        return (SettingsProto)GeneratedMessageLite2.parseMessage(DEFAULT_INSTANCE, data, registry);
    }

    public static void clearRevision(SettingsProto simpleConfigClientConfigEntry) {
        simpleConfigClientConfigEntry.revision = 0;
    }

    // Answers the generated-message operations by their index.
    @Override
    public final Object dynamicMethod(GeneratedMessageLite2 bortlite, int methodName) {
        // Index 1 answers with the byte 1, 3 with the message info, 4 with a new message, 5 with a
        // builder over the default and 6 with the default itself; any other index gives null.
        switch (methodName) {
            case 1:
            {
                return (byte)1;
            }
            case 3:
            {
                Object[] arrobj = new Object[]{"", ""};
                SettingsProto defaultInstance = DEFAULT_INSTANCE;
                return new RawMessageInfo(defaultInstance, "", arrobj);
            }
            case 4:
            {
                return new SettingsProto();
            }
            case 5:
            {
                return new SettingsProtoBuilder(DEFAULT_INSTANCE);
            }
            case 6:
            {
                return DEFAULT_INSTANCE;
            }
        }
        return null;
    }

    /**
     * Returns the settings payload, despite the method's name.
     */
    public final ByteStringDefault getKey() {
        return this.settings;
    }

    public final int getRevision() {
        return this.revision;
    }

}
