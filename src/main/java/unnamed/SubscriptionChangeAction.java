/*
 * Function object that, given a SubscriptionListener, calls its onSubscriptionChanged with the
 * subscription and args captured at construction. The generic invoke then returns
 * UnitValue.INSTANCE.
 */
package unnamed;

public final class SubscriptionChangeAction extends LambdaBase implements OneArgFunction {
  final Subscription subscription;
  final SubscriptionArgs args;

  public SubscriptionChangeAction(Subscription subscription, SubscriptionArgs args) {
    super(1);
    this.subscription = subscription;
    this.args = args;
  }

  @Override
  public Object invoke(Object listener) {
    // The argument is cast, so anything other than a SubscriptionListener fails here with a
    // ClassCastException.
    this.invoke((SubscriptionListener) listener);
    return UnitValue.INSTANCE;
  }

  public final void invoke(SubscriptionListener listener) {
    NullChecks.checkNotNullParameter(listener, "");
    listener.onSubscriptionChanged(this.subscription, this.args);
  }
}
