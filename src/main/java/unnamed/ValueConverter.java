/*
 * Single-method interface that turns any object into a ConvertedValue.
 */
package unnamed;

public interface ValueConverter {

  ConvertedValue convert(Object value);
}
