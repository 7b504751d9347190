package unnamed;

public abstract class ExtensionSchemas {
    /**
     * lite is always present, but full must be checked for null before use.
     */
    public static final ExtensionHandler lite = new ExtensionHandler();
    public static final ExtensionHandler full;

    static {
        // Loaded reflectively; stays null when the class is not available.
        ExtensionHandler handler = null;
        try {
            handler = (ExtensionHandler) Class.forName("com.google.protobuf.ExtensionSchemaFull").getDeclaredConstructor().newInstance();
        } catch (Exception ignored) {
        }
        full = handler;
    }
}
