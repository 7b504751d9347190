/*
 * Singleton EventEncoder. Its static initializer calls FieldKey.of with the
 * "messagingClientEventExtension" name when the class loads. encode first passes the value to
 * ObjectChecks.verify.
 */
package unnamed;

public final class MessagingExtensionListener implements EventEncoder {
    public static final MessagingExtensionListener INSTANCE = new MessagingExtensionListener();

    static {
        FieldKey.of("messagingClientEventExtension");
    }

    @Override
    public final void encode(Object value, Object context) {
        ObjectChecks.verify(value);
        EncoderContext encoderContext = (EncoderContext) context;
        throw null;
    }
}
