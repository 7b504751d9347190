/*
 * Iterates all of one iterator, then a second, and wraps each element in a StringItem.
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class ChainedIterator implements Iterator {
    public final Iterator first;
    public final Iterator second;

    public ChainedIterator(Iterator first, Iterator second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public boolean hasNext() {
        if (this.first.hasNext()) {
            return true;
        }
        return this.second.hasNext();
    }

    /**
     * The first iterator is drained before the second is read. Its elements go through toString,
     * while the second's are cast to String, so a non-String there throws ClassCastException.
     */
    @Override
    public Object next() {
        if (this.first.hasNext()) {
            return new StringItem((this.first.next().toString()));
        } else if (this.second.hasNext()) {
            return new StringItem(((String) this.second.next()));
        } else {
            throw new NoSuchElementException();
        }
    }
}
