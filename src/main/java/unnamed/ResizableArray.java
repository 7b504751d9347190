/*
 * Index-addressed store that grows on demand. It is backed by an AtomicReferenceArray that is
 * replaced through a volatile field, and reads past the end return null.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceArray;

public final class ResizableArray {
    private volatile AtomicReferenceArray array;

    public ResizableArray(int initialCapacity) {
        this.array = new AtomicReferenceArray(initialCapacity);
    }

    public final int size() {
        return this.array.length();
    }

    public final Object get(int index) {
        AtomicReferenceArray atomicReferenceArray = this.array;
        // Reads the field once, so the bound check and the get use the same array.
        Object obj = (index < atomicReferenceArray.length() ? atomicReferenceArray.get((int)index) : null);
        return obj;
    }

    public final void set(int index, ArrayEntry value) {
        int cps;
        AtomicReferenceArray currentArray = this.array;
        int currentSize = currentArray.length();
        if (index < currentSize) {
            currentArray.set(index, value);
            return;
        }
        // Grow to at least twice the current size.
        int newSize = index + 1;
        if (newSize < (cps = currentSize * 2)) {
            newSize = cps;
        }
        AtomicReferenceArray newArray = new AtomicReferenceArray(newSize);
        int i = 0;
        while (i < currentSize) {
            newArray.set(i, currentArray.get(i));
            ++i;
        }
        newArray.set(index, value);
        // Entries are copied before the new array is published, so readers of the field see either
        // the old array or the fully filled new one.
        this.array = newArray;
    }


}
