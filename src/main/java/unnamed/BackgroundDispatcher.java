/*
 * Coroutine dispatcher singleton that sends every block to the shared dispatcher held by
 * AppDispatchers, tagged with the CoreDispatchers context key; the coroutine context argument is
 * never read.
 */
package unnamed;

public final class BackgroundDispatcher extends CoroutineDispatcherBase {

    public static final BackgroundDispatcher instance = new BackgroundDispatcher();

    @Override
    public final void dispatch(CoroutineContextType ctx, Runnable block) {
        DispatcherHolder dispatcherHolder = AppDispatchers.instance;
        DispatchContextKey contextKey = CoreDispatchers.contextKey;

        dispatcherHolder.dispatcher.execute(block, contextKey, false);
    }

    @Override
    public final void dispatchYield(CoroutineContextType ctx, Runnable block) {
        DispatcherHolder dispatcherHolder = AppDispatchers.instance;
        DispatchContextKey contextKey = CoreDispatchers.contextKey;

        // The third argument is the only difference from dispatch, which passes false.
        dispatcherHolder.dispatcher.execute(block, contextKey, true);
    }
}
