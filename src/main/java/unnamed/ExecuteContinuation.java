/*
 * Resumption object for JsonExecutor.execute: invokeSuspend stores the incoming result, sets the
 * sign bit of label, then calls execute again with a null first argument and itself.
 */
package unnamed;

import org.json.JSONException;

public final class ExecuteContinuation extends ContinuationImpl {

    Object L$0;
    Object L$1;
    int label;
    Object result;
    final /* synthetic */ JsonExecutor executor;

    public ExecuteContinuation(JsonExecutor executor, Continuation<? super ExecuteContinuation> continuation) {
        super(continuation);
        this.executor = executor;
    }

    @Override
    public final Object invokeSuspend(Object result) throws JSONException {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return executor.execute(null, this);
    }

}
