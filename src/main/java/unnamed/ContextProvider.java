/*
 * Hands out the Context held in a shared ResultHolder, typed through getContext and untyped
 * through provide; each call rereads the holder and checks the value.
 */
package unnamed;

import android.content.Context;

public final class ContextProvider implements ValueSupplier {

    public final ResultHolder source;

    public ContextProvider(ResultHolder source) {
        this.source = source;
    }

    public final Context getContext() {
        Context context = (Context) source.value;
        NullGuards.requireProvided(context);
        return context;
    }

    @Override
    public final Object provide() {
        Context context = (Context) source.value;
        NullGuards.requireProvided(context);
        return context;
    }

}
