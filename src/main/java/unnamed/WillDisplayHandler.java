/*
 * Single-argument function that calls onWillDisplay on the listener it receives.
 */
package unnamed;

public final class WillDisplayHandler extends FunctionBase implements UnaryFunction {
    public WillDisplayHandler(WillDisplayEvent willDisplayEvent) {
        super(1);
        this.willDisplayEvent = willDisplayEvent;
    }

    final WillDisplayEvent willDisplayEvent;

    /**
     * Generic entry point: it verifies and casts the argument to WillDisplayListener, forwards it,
     * then returns the unit value.
     */
    @Override
    public Object invoke(Object o) {
        TypeChecks.verify(o);
        invoke((WillDisplayListener) o);
        return UnitValue.INSTANCE;
    }

    public final void invoke(WillDisplayListener it) {
        NullChecks.checkParameter(it, "");
        it.onWillDisplay();
    }
}
