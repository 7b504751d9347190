package unnamed;

/** Default implementation which returns the system's clock's time when queried for the time. */
public final class WallClock implements Clock {
  public static final WallClock instance = new WallClock();

  @Override
  public final long currentTimeMillis() {
    return System.currentTimeMillis();
  }
}
