package unnamed;

import java.util.Set;

/**
 * Wrapper around a set of listeners that passes events on to them.
 */
public final class ObservableEventSet extends EventSet implements EventListener {
    public ObservableEventSet(Set set) {
        super(set);
    }

    @Override
    public final void addTracker(LoadEvent tracker) {
        // Wraps the tracker in a callback and hands it to dispatch instead of storing it.
        dispatch(new TrackerCallback(9, tracker));
    }

    @Override
    public final void addObserver(VideoEvent observer) {
        dispatch(new ObserverCallback(11, observer));
    }
}
