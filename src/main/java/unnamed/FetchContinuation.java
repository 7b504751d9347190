/*
 * Holds one suspended run of DataRepository.fetch: its step label, saved state and resumed value.
 */
package unnamed;

public final class FetchContinuation extends ContinuationBase {
    public final DataRepository owner;
    public Object result;
    public int label;
    public Object savedState1;
    public DataRepository stateMachine;
    public Object savedState2;

    public FetchContinuation(DataRepository owner, ContinuationHandle completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // Sets the sign bit, keeping the step number below it, before re-entering fetch with this
        // object.
        this.label |= Integer.MIN_VALUE;
        return owner.fetch(this, null, null);
    }
}
