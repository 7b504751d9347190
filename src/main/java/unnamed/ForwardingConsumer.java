package unnamed;

/**
 * Relays completion, error and progress to the delegate through its notify methods.
 */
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
    public void onError(Throwable th) {
        this.delegate.notifyError(th);
    }

    @Override
    public void onProgress(float f) {
        this.delegate.notifyProgress(f);
    }
}
