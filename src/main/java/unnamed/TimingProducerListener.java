/*
 * Listener that, for each of its event methods except k, reads the i22 clock and records details
 * of the event in a shared yd1 object. c and a store the event's context. b also stores the
 * result, j stores nothing, and k does nothing at all.
 */
package unnamed;

public final class TimingProducerListener extends aj {

    /**
     * Both fields are declared as Object and cast back in every method; the constructor only
     * accepts an i22 and a yd1.
     */
    public final Object clock;

    public final Object state;

    public TimingProducerListener(i22 clock, yd1 state) {
        this.clock = clock;
        this.state = state;
    }

    @Override
    public final void c(ke1 context, String id, Throwable error, boolean flag) {
        yd1 perfState = (yd1) this.state;
        ((i22) this.clock).now();
        perfState.a = context;
    }

    @Override
    public final void b(ke1 context, Object result, String id, boolean flag) {
        yd1 perfState = (yd1) this.state;
        ((i22) this.clock).now();
        perfState.a = context;
        // Only b records a result; the other methods leave perfState.b as it was.
        perfState.b = result;
    }

    @Override
    public final void j(String id) {
        yd1 perfState = (yd1) this.state;
        ((i22) this.clock).now();
    }

    @Override
    public final void k(String requestId, String producerName, boolean flag) {
    }

    @Override
    public final void a(ke1 context, String id, boolean flag) {
        yd1 perfState = (yd1) this.state;
        ((i22) this.clock).now();
        perfState.a = context;
    }
}
