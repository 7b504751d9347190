/*
 * Declares one operation that creates a ResultFuture for a given VideoEvent.
 */
package unnamed;

public interface FutureFactory {
    ResultFuture createFuture(VideoEvent event);
}
