/*
 * A protobuf-lite style message holding a name, a repeated item list and three int limits. One
 * shared default instance is created and registered when the class loads. dynamicMethod answers
 * the base class's numbered requests: initialization state, the message schema, new empty
 * instances, builders and the default instance.
 */
package unnamed;

public final class ConfigMessage extends GeneratedMessageLite2 {
    private static final ConfigMessage DEFAULT_INSTANCE;
    private int bitField0;
    private String name;
    private RepeatedField items;
    private int retryLimit;
    private int batchSize;
    private int maxEntries;

    /**
     * A new message starts with an empty name, the shared empty item list, and 1000 for each of
     * the three limits.
     */
    public ConfigMessage() {
        this.name = "";
        this.items = EmptyList.EMPTY;
        this.retryLimit = 1000;
        this.batchSize = 1000;
        this.maxEntries = 1000;
    }

    public static ConfigMessage getDefaultInstance() {
        return ConfigMessage.DEFAULT_INSTANCE;
    }

    public static void setName(final ConfigMessage configMessage, final String name) {
        // Dereferencing name makes a null argument throw NullPointerException before any field
        // changes. Bit 0x1 of bitField0 then records that the name is set.
        name.getClass();
        configMessage.bitField0 |= 0x1;
        configMessage.name = name;
    }

    @Override
    public final Object dynamicMethod(final GeneratedMessageLite2 message, final int method) {
        Object result;
        // Request codes are shifted down by one. Code 1 returns the byte 1, 3 the schema, 4 a new
        // empty message, 5 a builder over the default, and 6 the default itself. Code 2, 7 and any
        // other value return null.
        switch (method - 1) {
            case 0: {
                result = (byte) 1;
                return result;
            }
            default: {
                result = null;
                return result;
            }
            case 2: {
                return new RawMessageInfo(ConfigMessage.DEFAULT_INSTANCE, "", new Object[] { "", "", "", ConfigItem.class, "", ValueVerifier.INSTANCE, "", ValueVerifier.INSTANCE, "", ValueVerifier.INSTANCE });
            }
            case 3: {
                return new ConfigMessage();
            }
            case 4: {
                return new ConfigMessageBuilder(ConfigMessage.DEFAULT_INSTANCE);
            }
            case 5: {
                result = ConfigMessage.DEFAULT_INSTANCE;
                return result;
            }
        }
    }

    static {
        // The default instance is built and registered in one step during class initialization, so
        // getDefaultInstance never sees it unset.
        registerDefaultInstance(ConfigMessage.class, DEFAULT_INSTANCE = new ConfigMessage());
    }
}
