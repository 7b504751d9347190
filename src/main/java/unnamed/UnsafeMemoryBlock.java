/*
 * Keeps a block size and stores the given Unsafe instance in the inherited field a.
 */
package unnamed;

import sun.misc.Unsafe;

public final class UnsafeMemoryBlock extends vc7 {

    public final int size;

    public UnsafeMemoryBlock(Unsafe unsafe, int size) {
        this.size = size;
        this.a = unsafe;
    }
}
