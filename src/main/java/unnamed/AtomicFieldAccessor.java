package unnamed;

import java.util.Set;
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

/**
 * Updates the subscriber set and the reference count of a {@link SubscriberState} using
 * {@link AtomicReferenceFieldUpdater} and {@link AtomicIntegerFieldUpdater}.
 *
 */

public final class AtomicFieldAccessor extends ParcelWriter {

    public final AtomicReferenceFieldUpdater setUpdater;
    public final AtomicIntegerFieldUpdater countUpdater;

    public AtomicFieldAccessor(AtomicReferenceFieldUpdater setUpdater, AtomicIntegerFieldUpdater countUpdater) {
        this.setUpdater = setUpdater;
        this.countUpdater = countUpdater;
    }

    @Override
    public final void setSubscribers(SubscriberState state, Set subscribers) {
        boolean success = false;
        AtomicReferenceFieldUpdater setUpdater = this.setUpdater;
        while (!success) {
            // The set moves only from null to a value, so the first caller wins. A later call
            // leaves the existing set in place and its own set is dropped.
            success = setUpdater.compareAndSet(state, null, subscribers);
            if (!success) {
                Object value = setUpdater.get(state);
                if (value == null) {
                    // Still unset, try again
                    continue;
                }
                // Another set is already assigned
                break;
            }
        }
    }

    @Override
    public final int decrementRefCount(SubscriberState state) {
        // Returns the count after this decrement, so each caller sees the result of its own
        // decrement.
        return countUpdater.decrementAndGet(state);
    }
}
