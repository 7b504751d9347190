/*
 * Holds the suspended state of DismissTimerHost.startDismissTimerIfNeeded between resumptions (a
 * saved local, the last result and the resume label) and re-enters that method with itself when
 * resumed.
 */
package unnamed;

// Continuation for DismissTimerHost.startDismissTimerIfNeeded
public final class DismissTimerContinuation extends b10 {
    Object L$0;
    Object result;
    int label;
    final DismissTimerHost owner;

    public DismissTimerContinuation(DismissTimerHost owner, z00<? super DismissTimerContinuation> completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks this call as a resumption, and the lower bits still hold the label.
        this.label |= Integer.MIN_VALUE;
        return owner.startDismissTimerIfNeeded(this);
    }
}
