/*
 * Maps a lifecycle state to an event by its ordinal alone: eventLeaving gives the event that moves
 * down out of the state, and eventEntering gives the one that moves up into it. Reordering
 * LifecycleState's constants would change every result.
 */
package unnamed;

public final class LifecycleEventMapper {
    public static LifecycleEvent eventLeaving(LifecycleState state) {
        dh7.j(state, "state");
        int ordinal = state.ordinal();
        // Ordinals 0 and 1 give null, 2 gives ON_DESTROY, 3 gives ON_STOP and 4 gives ON_PAUSE.
        // Any higher ordinal also gives null.
        if (ordinal == 0 || ordinal == 1) {
            return null;
        }
        if (ordinal == 2) {
            return LifecycleEvent.ON_DESTROY;
        }
        if (ordinal == 3) {
            return LifecycleEvent.ON_STOP;
        }
        if (ordinal != 4) {
            return null;
        }
        return LifecycleEvent.ON_PAUSE;
    }

    public static LifecycleEvent eventEntering(LifecycleState state) {
        dh7.j(state, "state");
        int ordinal = state.ordinal();
        // Ordinal 0 gives null, 1 gives ON_CREATE, 2 gives ON_START and 3 gives ON_RESUME. Ordinal
        // 4 or above gives null.
        if (ordinal == 0) {
            return null;
        }
        if (ordinal == 1) {
            return LifecycleEvent.ON_CREATE;
        }
        if (ordinal == 2) {
            return LifecycleEvent.ON_START;
        }
        if (ordinal != 3) {
            return null;
        }
        return LifecycleEvent.ON_RESUME;
    }
}
