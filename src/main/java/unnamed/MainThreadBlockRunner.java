/*
 * Runs the wrapped block through x13.H inside a BlockContinuation. Any Exception is logged rather
 * than rethrown, and invoke then returns so3.a.
 */
package unnamed;

public final class MainThreadBlockRunner extends to1 implements sy0 {
    final uy0 block;

    public MainThreadBlockRunner(uy0 block) {
        super(0);
        this.block = block;
    }

    @Override
    public Object invoke() {
        invoke_2();
        return so3.a;
    }

    public final void invoke_2() {
        try {
            x13.H(new BlockContinuation(this.block, null));
        } catch (Exception e) {
            ErrorLog.error("Exception on thread with switch to main", e);
        }
    }
}
