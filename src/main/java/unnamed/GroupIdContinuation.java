/*
 * Resumption state for a suspended getGroupId call: invokeSuspend stores the delivered result,
 * sets the sign bit of label and calls getGroupId again with itself, handing back label, result
 * and L$0.
 */
package unnamed;

public final class GroupIdContinuation extends SuspendContinuation {

    Object L$0;
    int label;
    Object result;
    final DismissalController dismissalController;

    public GroupIdContinuation(DismissalController dismissalController,
                               TaskContinuation<? super GroupIdContinuation> completion) {
        super(completion);
        this.dismissalController = dismissalController;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return dismissalController.getGroupId(0, this);
    }
}
