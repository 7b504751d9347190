/*
 * Declares no members of its own; it only passes the given message to MessageBuilder's
 * constructor.
 */
package unnamed;

public final class PreferencesBuilder extends MessageBuilder {
    public PreferencesBuilder(final androidx.datastore.preferences.protobuf.d message) {
        super(message);
    }
}
