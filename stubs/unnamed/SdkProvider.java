package unnamed;

/**
 * Part of the push SDK stand-in: the static entry point through which the app reaches the SDK.
 */
public final class SdkProvider {
    public static final StatementProvider sdk = new StatementProvider();
}
