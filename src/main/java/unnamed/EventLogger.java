/*
 * Receives events to be logged, each given as an origin and a name.
 */
package unnamed;

public interface EventLogger {
  void logEvent(String origin, String name);
}
