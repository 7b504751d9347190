/*
 * Holds a single int constant, which the static initializer sets to 0.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;

public abstract class EmptyCollections {
  public static final int EMPTY_EXPERIMENT_LIST;

  static {
    EMPTY_EXPERIMENT_LIST = 0;
    Collections.unmodifiableList(new ArrayList<>());
  }
}
