/*
 * Returns the LocationService current time straight from System.currentTimeMillis, in epoch
 * milliseconds.
 */
package unnamed;

public final class SystemTimeProvider implements LocationService {
  @Override
  public long getCurrentTimeMillis() {
    return System.currentTimeMillis();
  }
}
