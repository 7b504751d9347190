/*
 * Logging contract: debug, info and error take a LogTag, while warn takes only a message.
 */
package unnamed;

public interface TaggedLogger {
  void debug(LogTag tag, String message);
  void info(LogTag tag, String message);
  void warn(String message);
  void error(LogTag tag, String message, Throwable throwable);
}
