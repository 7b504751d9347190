/*
 * Adapts a generic Invokable into a CorruptionRecovery: handleCorruption passes the DataStore
 * CorruptionException to the stored handler and returns whatever it returns.
 */
package unnamed;

import androidx.datastore.core.CorruptionException;

public final class CorruptionHandlerAdapter implements CorruptionRecovery {
    public final Invokable handler;

    public CorruptionHandlerAdapter(Invokable function1) {
        this.handler = function1;
    }

    @Override
    public final Object handleCorruption(CorruptionException corruptionException) {
        return this.handler.invoke(corruptionException);
    }
}
