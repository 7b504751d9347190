/*
 * Holds the suspended state of ProcessorSource.process: two saved locals, a label and the last
 * result. invokeSuspend stores the result and sets label's sign bit, then calls process again with
 * this object, so process can resume from the saved state.
 */
package unnamed;

public final class ProcessContinuation extends ContinuationImpl {
   Object L$0;
   Object L$1;
   int label;
   Object result;
   final ProcessorSource this$0;

   public ProcessContinuation(ProcessorSource processor, Continuation<? super ProcessContinuation> cont) {
      super(cont);
      this.this$0 = processor;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.this$0.process(this);
   }
}
