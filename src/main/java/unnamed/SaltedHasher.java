/*
 * Turns space-separated integers into key bytes, packing more tightly as the count grows. It then
 * hashes the key under a lock and returns at most the first 4 bytes, or an empty array when no
 * digest is available.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.security.MessageDigest;

/**
 * Creates a short hash from a space-separated string.
 */
public final class SaltedHasher extends BaseHasher {
    public MessageDigest digest;

    @Override
    public final byte[] computeHash(String s) {
        String[] parts = s.split(" ");
        byte[] key;
        // One number becomes 4 little-endian bytes. For example, 1 gives 01 00 00 00.
        if (parts.length == 1) {
            int v = CursorColumns.toInt(parts[0]);
            ByteBuffer buf = ByteBuffer.allocate(4);
            buf.order(ByteOrder.LITTLE_ENDIAN);
            buf.putInt(v);
            key = buf.array();
        } else if (parts.length < 5) {
            byte[] bb = new byte[parts.length + parts.length];
            for (int i = 0; i < parts.length; i++) {
                int v = CursorColumns.toInt(parts[i]);
                int mid = (v >> 16) ^ (v & 0xFFFF);
                bb[i + i] = (byte) mid;
                bb[i + i + 1] = (byte) (mid >> 8);
            }
            key = bb;
        } else {
            byte[] bb = new byte[parts.length];
            for (int i = 0; i < parts.length; i++) {
                int v = CursorColumns.toInt(parts[i]);
                bb[i] = (byte) ((v & 0xff) ^ ((v >> 8) & 0xff) ^ ((v >> 16) & 0xff) ^ ((v >> 24) & 0xff));
            }
            key = bb;
        }
        digest = createDigest();
        synchronized (lock) {
            if (digest != null) {
                digest.reset();
                digest.update(key);
                byte[] computedHash = digest.digest();

                // Keep at most the first 4 bytes of the hash
                int length = computedHash.length <= 4 ? computedHash.length : 4;
                key = new byte[length];
                System.arraycopy(computedHash, 0, key, 0, length);
            } else {
                key = new byte[0];
            }
        }
        return key;
    }
}
