/*
 * Holds suspended state for StepProcessor.process; its fields keep locals across suspension, and
 * invokeSuspend stores the result, sets the label's top bit and calls process again with itself.
 */
package unnamed;

public final class StepContinuation extends ContinuationImpl {

  public Object temp;
  public Object result;
  public int label;
  public NextAction nextAction;
  public Arguments arguments;
  public StateHolder2 state;
  public StepProcessor source;
  public final StepProcessor owner;

  public StepContinuation( StepProcessor stepProcessor, Continuation continuation) {
    super(continuation);
    this.owner = stepProcessor;
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    this.result = obj;
    this.label |= Integer.MIN_VALUE;
    return owner.process(null, this);
  }
}
