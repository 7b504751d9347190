/*
 * Holds suspended state for DismissalController.markAsDismissed; on resume, invokeSuspend saves
 * the result, sets the label's top bit so the call is seen as a resumption, and calls
 * markAsDismissed again with itself.
 */
package unnamed;

public final class MarkDismissedContinuation extends ContinuationImpl {
  Object L$0;
  Object result;
  final DismissalController controller;
  int label;

  public MarkDismissedContinuation(final DismissalController dismissalController,  Continuation<? super MarkDismissedContinuation> completion) {
    super(completion);
    this.controller = dismissalController;
  }

  @Override
  public final Object invokeSuspend( Object result) {
    this.result = result;
    this.label |= Integer.MIN_VALUE;
    return this.controller.markAsDismissed(0, this);
  }
}
