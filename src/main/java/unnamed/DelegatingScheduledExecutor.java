/*
 * Scheduled executor that wraps each submitted task before passing it to a delegate
 * ScheduledExecutorService, then pairs the wrapper with the delegate's future in a
 * WrappedScheduledFuture returned to the caller. One-shot tasks go through WrappedCallableTask and
 * periodic ones through WrappedRunnableTask. The DelegatingExecutor base receives the same
 * delegate in the constructor.
 */
package unnamed;

import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * Wraps each task before handing it to the delegate and returns a future tied to both.
 */
public final class DelegatingScheduledExecutor extends DelegatingExecutor implements
        ScheduledExecutorService {

    /**
     * Typed as ScheduledExecutorService so the scheduling methods can call it; the base class is
     * given the same object.
     */
    public final ScheduledExecutorService delegate;

    public DelegatingScheduledExecutor(ScheduledExecutorService delegate) {
        super(delegate);
        this.delegate = delegate;
    }

    @Override
    public final ScheduledFuture schedule(Runnable command, long delay, TimeUnit unit) {
        // Executors.callable turns the runnable into a callable that returns null, so both
        // schedule overloads share the callable wrapper.
        WrappedCallableTask wrappedTask = new WrappedCallableTask(Executors.callable(command, null));
        ScheduledFuture scheduledFuture = this.delegate.schedule(wrappedTask,
                delay, unit);
        return new WrappedScheduledFuture(wrappedTask, scheduledFuture);
    }

    @Override
    public final ScheduledFuture scheduleAtFixedRate(Runnable command, long initialDelay, long period, TimeUnit unit) {
        // Periodic tasks stay runnables because the delegate's fixed-rate and fixed-delay methods
        // accept only Runnable.
        WrappedRunnableTask wrappedTask = new WrappedRunnableTask(command);
        ScheduledFuture scheduledFuture = this.delegate.scheduleAtFixedRate(wrappedTask,
                initialDelay, period, unit);
        return new WrappedScheduledFuture(wrappedTask, scheduledFuture);
    }

    @Override
    public final ScheduledFuture scheduleWithFixedDelay(Runnable command, long initialDelay, long delay, TimeUnit unit) {
        WrappedRunnableTask wrappedTask = new WrappedRunnableTask(command);
        ScheduledFuture scheduledFuture =
                this.delegate.scheduleWithFixedDelay(wrappedTask, initialDelay,
                        delay, unit);
        return new WrappedScheduledFuture(wrappedTask, scheduledFuture);
    }

    @Override
    public final ScheduledFuture schedule(Callable callable, long delay, TimeUnit unit) {
        WrappedCallableTask wrappedTask = new WrappedCallableTask(callable);
        ScheduledFuture scheduledFuture = this.delegate
                .schedule(wrappedTask, delay, unit);
        return new WrappedScheduledFuture(wrappedTask, scheduledFuture);
    }
}
