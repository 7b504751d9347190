/*
 * Declares two operations: testing whether a given value is accepted, and producing a value.
 */
package unnamed;

public interface ValueSource {
  boolean accepts(Object value);

  Object provideValue();
}
