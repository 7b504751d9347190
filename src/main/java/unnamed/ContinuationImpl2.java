package unnamed;

public final class ContinuationImpl2 extends ContinuationBase {
    public final DataRepository owner;
    public Object result;
    public int label;
    public Object savedState1;
    public DataRepository stateMachine;
    public Object savedState2;

    public ContinuationImpl2(DataRepository owner, ContinuationHandle completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        return owner.fetch(this, null, null);
    }
}
