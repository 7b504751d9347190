/*
 * Declares lookups keyed by a Class: one service, one that may throw, a presence test, and a list
 * of all matches.
 */
package unnamed;

import java.util.List;

public interface ServiceLocator {
   <T> T getService(Class<T> key);

   <T> T getServiceOrNull(Class<T> key) throws Exception;

   <T> boolean hasService(Class<T> key);

   <T> List<T> getAllServices(Class<T> key) throws Exception;
}
