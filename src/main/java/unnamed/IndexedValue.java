/*
 * Immutable pairing of an integer index with an arbitrary value, exposed as a ValueEntry.
 */
package unnamed;

public final class IndexedValue implements ValueEntry {
  public final int index;
  public final Object value;

  public IndexedValue(int index, Object value) {
    this.index = index;
    this.value = value;
  }
}
