/*
 * An abstract ListBase marked RandomAccess and ReadOnlyList, adding no members of its own.
 */
package unnamed;

import java.util.RandomAccess;

public abstract class RandomAccessBase extends ListBase implements RandomAccess, ReadOnlyList {}
