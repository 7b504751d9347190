/*
 * Function object mapping a ServiceLocator to a Tracker: after rejecting null, it returns an
 * AnalyticsTracker built from the core, storage and location services when canTrack() is true, and
 * a NoopTracker otherwise.
 */
package unnamed;

public final class TrackerFactory extends Lambda implements Function1 {
  public static final TrackerFactory INSTANCE = new TrackerFactory();


  public TrackerFactory() {
    super(1);
  }

  @Override
  public Object invoke(Object locator) {
    return invoke((ServiceLocator) locator);
  }

  public final Tracker invoke(ServiceLocator serviceLocator) {
    Intrinsics.checkNotNullParameter(serviceLocator, "");
    if (AnalyticsTracker.Companion.canTrack()) {
      return new AnalyticsTracker(serviceLocator.getService(CoreService.class), serviceLocator.getService(StorageService.class), serviceLocator.getService(LocationService.class));
    }
    return new NoopTracker();
  }
}
