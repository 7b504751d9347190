package unnamed;

/**
 * Pairs an index with a value; neither can be reassigned after construction.
 */
public final class IndexedValue implements ValueEntry {
  public final int index;
  public final Object value;

  public IndexedValue(int i, Object obj) {
    this.index = i;
    this.value = obj;
  }
}
