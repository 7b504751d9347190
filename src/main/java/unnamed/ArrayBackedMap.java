/*
 * Declares an abstract AbstractMap whose subclasses provide lookup, removal, insertion with
 * Comparable keys, indexed entry access, counting, sorting and rebuilding; DEFAULT_FLAGS is fixed
 * at zero.
 */
package unnamed;

import java.util.AbstractMap;

public abstract class ArrayBackedMap extends AbstractMap {
    public static final int DEFAULT_FLAGS;

    public abstract void rebuild();

    public abstract Object lookup(Object key);

    public abstract Object removeKey(Object key);

    public abstract int entryCount();

    public abstract Object insert(Comparable key, Object value);

    public abstract Object entryAt(int index);

    public abstract void sort();
    
    static {
        DEFAULT_FLAGS = 0;
    }

}
