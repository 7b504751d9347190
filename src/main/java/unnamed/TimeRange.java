/*
 * Named time interval with final start and end longs; the constructor takes both times before the
 * name.
 */
package unnamed;

public final class TimeRange {
  public final String name;
  public final long startTime;
  public final long endTime;

  public TimeRange(long startTime, long endTime, String name) {
    this.name = name;
    this.startTime = startTime;
    this.endTime = endTime;
  }
}
