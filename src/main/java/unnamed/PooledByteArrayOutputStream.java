/*
 * ByteArrayOutputStream whose backing array is borrowed from a kd4 pool. Before each write,
 * ensureCapacity borrows a larger array when the data would not fit, copies the written bytes
 * across and gives the old array back. close and finalize also give the array back.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public final class PooledByteArrayOutputStream extends ByteArrayOutputStream {

    public final kd4 pool;

    public PooledByteArrayOutputStream(kd4 byteArrayPool, int initialSize) {
        pool = byteArrayPool;
        // Never asks the pool for fewer than 256 bytes; for example, an initialSize of 10 requests
        // pool.b(256).
        buf = pool.b(Math.max(initialSize, 256));
    }

    public final void ensureCapacity(int count) {
        if (this.count + count > buf.length) {
            // Asks for twice the needed size. For example, with count 200, a buffer of 256 bytes
            // and a 100-byte write, it requests pool.b(600).
            final byte[] newBuf = pool.b((this.count + count) * 2);
            System.arraycopy(buf, 0, newBuf, 0, this.count);
            pool.a(buf);
            buf = newBuf;
        }
    }

    @Override
    public final void close() throws IOException {
        pool.a(buf);
        // Clearing buf keeps this stream from touching an array it has already returned to the
        // pool.
        buf = null;
        super.close();
    }

    @Override
    public final void finalize() {
        pool.a(buf);
    }

    @Override
    public final synchronized void write(int oneByte) {
        ensureCapacity(1);
        super.write(oneByte);
    }

    @Override
    public final synchronized void write(byte[] buffer, int offset, int len) {
        ensureCapacity(len);
        super.write(buffer, offset, len);
    }
}
