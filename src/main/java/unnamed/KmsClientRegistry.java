/*
 * Keeps a shared list of registered clients and looks one up by key URI. With an empty list, the
 * lookup throws GeneralSecurityException naming the URI.
 */
package unnamed;

import java.security.GeneralSecurityException;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class KmsClientRegistry {
    public static final CopyOnWriteArrayList clients = new CopyOnWriteArrayList<>();

    public static void getClient(String keyUri) throws GeneralSecurityException {
        // CopyOnWriteArrayList iterators work on a snapshot, so clients added during the call are
        // not seen.
        Iterator it = clients.iterator();
        if (!it.hasNext()) {
            // String.valueOf turns a null keyUri into "null". Both branches give the same prefix,
            // with the URI appended when it is non-empty.
            String uriText = String.valueOf(keyUri);
            throw new GeneralSecurityException(uriText.length() != 0 ? "No KMS client does support: ".concat(uriText) : new String("No KMS client does support: "));
        } else {
            TypeChecks.requireType(it.next());
            throw null;
        }
    }
}
