/*
 * Forwards completion, errors and progress from this consumer to the wrapped AbstractConsumer
 * through its notify methods; subclasses supply the remaining callbacks.
 */
package unnamed;

public abstract class ForwardingConsumer extends AbstractConsumer {
    public final AbstractConsumer delegate;

    public ForwardingConsumer(AbstractConsumer consumer) {
        this.delegate = consumer;
    }

    @Override
    public void onComplete() {
        this.delegate.notifyComplete();
    }

    @Override
    public void onError(Throwable error) {
        this.delegate.notifyError(error);
    }

    @Override
    public void onProgress(float progress) {
        this.delegate.notifyProgress(progress);
    }
}
