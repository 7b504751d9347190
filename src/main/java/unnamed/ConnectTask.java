/*
 * A service task whose connect step, under the owner's lock, adds a pending source to its
 * ServiceConnectionManager, watches that source's task with a PendingSourceListener, counts one
 * more bind and then runs the parent task through the manager.
 */
package unnamed;

public final class ConnectTask extends ServiceTask {
    public final ServiceConnectionManager owner;
    public final TaskSource task;
    public final ServiceTask parentTask;

    public ConnectTask(ServiceConnectionManager manager, TaskSource source, TaskSource pendingSource, ServiceTask parent) {
        super(source);
        this.owner = manager;
        this.task = pendingSource;
        this.parentTask = parent;
    }

    @Override
    public final void connect() {
        synchronized (this.owner.lock) {
            ServiceConnectionManager manager = this.owner;
            TaskSource source = this.task;
            manager.pendingSources.add(source);
            source.task.addCompletionListener(new PendingSourceListener(manager, source));
            // getAndIncrement returns the old count, so the message is logged only when an earlier
            // bind exists; the count still rises on every call.
            if (this.owner.bindCount.getAndIncrement() > 0) {
                this.owner.logger.debug("Already connected to the service.");
            }
            ServiceConnectionManager.runTask(this.owner, this.parentTask);
        }
    }
}
