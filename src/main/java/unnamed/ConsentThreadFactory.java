/*
 * Creates the worker threads for a ConsentManager, naming each one from the manager's shared
 * counter and recording the newest thread in the manager as a weak reference.
 */
package unnamed;

import java.lang.ref.WeakReference;
import java.util.concurrent.ThreadFactory;

public final class ConsentThreadFactory implements ThreadFactory {
    public final ConsentManager owner;

    public ConsentThreadFactory(ConsentManager owner) {
        this.owner = owner;
    }
    
    @Override
    public final Thread newThread(Runnable r) {
        ConsentManager o = owner;
        Thread t = new Thread(r, "Google consent worker #" + o.threadCount.getAndIncrement());
        o.workerThread = new WeakReference(t);
        return t;
    }
}
