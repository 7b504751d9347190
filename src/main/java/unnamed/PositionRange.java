/*
 * Mutable holder for a listener with start and end indexes and counts.
 */
package unnamed;

public final class PositionRange {
  public Listener listener;
  public int startIndex;
  public int endIndex;
  public int startCount;
  public int endCount;
}
