/*
 * Function object used through a single shared INSTANCE: invoke casts its argument to
 * FocusListener, rejects null, calls onFocus and returns Unit.
 */
package unnamed;

public final class OnFocusAction extends Lambda implements Function1 {
  public static final OnFocusAction INSTANCE = new OnFocusAction();

  public OnFocusAction() {
    super(1);
  }

  @Override
  public Object invoke(Object listener) {
    invoke((FocusListener) listener);
    return Unit.INSTANCE;
  }

  public final void invoke(FocusListener focusListener) {
    Intrinsics.checkNotNullParameter(focusListener, "");
    focusListener.onFocus();
  }
}
