/*
 * Background task that hands a name and an argument array to a plugin handler, and adds itself to
 * a shared task list as soon as it is built.
 */
package unnamed;

public final class DeferredRunnable extends BackgroundTask {
    public final TimedTarget service;
    public final PluginEventHandler target;
    public final String name;
    public final String[] args;

    public DeferredRunnable(TimedTarget service, PluginEventHandler target, String name, String[] args) {
        this.service = service;
        this.target = target;
        this.name = name;
        this.args = args;
        EnvironmentHolder.INSTANCE.registry.tasks.add(this);
    }

    @Override // unnamed.BackgroundTask
    public final void execute() {
        try {
            this.target.canHandleRequest(this.name, this.args);
        } finally {
            // This runs in finally, so the follow-up is posted even when the handler throws.
            SettingsHolder2.handler.post(new TaskRunnable(12, this));
        }
    }

    @Override // unnamed.BackgroundTask
    public final FutureResult submit() {
        JsonParam offloadFlag = AdFlags.OFFLOAD_TASKS;
        // Work is offloaded only when the flag is set and the target is a WebViewPlugin; otherwise
        // the base submission is used.
        if (((Boolean) FlagStore.INSTANCE.values.get(offloadFlag)).booleanValue() && (this.target instanceof WebViewPlugin)) {
            return AdExecutors.BACKGROUND.submit(new TaskCallable(2, this));
        }
        return super.submit();
    }
}
