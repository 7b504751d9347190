/*
 * Runnable that, when run, wraps the stored task and listener in a DelayedTask and submits it to
 * the owner's executor, so the task runs on that executor rather than on the calling thread.
 */
package unnamed;

public final class DelayedRunnable implements Runnable {
   public final int kind;
   public final TaskHost owner;
   public final Runnable task;
   public final TouchController listener;

   public DelayedRunnable(TaskHost owner, Runnable task, TouchController listener, int kind) {
      this.kind = kind;
      this.owner = owner;
      this.task = task;
      this.listener = listener;
   }

   public final void run() {
      int kind = this.kind;
      TouchController listener = this.listener;
      Runnable task = this.task;
      TaskHost owner = this.owner;
      // kind selects the DelayedTask mode: 0 gives 0, 1 gives 2, and every other value gives 1.
      switch (kind) {
         case 0:
            DelayedTask delayedTask;
            delayedTask = new DelayedTask(task, listener, 0);
            owner.executor.execute(delayedTask);
            break;
         case 1:
            delayedTask = new DelayedTask(task, listener, 2);
            owner.executor.execute(delayedTask);
            break;
         default:
            delayedTask = new DelayedTask(task, listener, 1);
            owner.executor.execute(delayedTask);
      }

   }
}
