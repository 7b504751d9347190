/*
 * Value key built from a payload type, frame size, frame rate and byte array, compared by content.
 * equals and hashCode both use all four fields, and Arrays compares the array element by element.
 * Two keys holding separate but equal arrays therefore match.
 */
package unnamed;

import java.util.Arrays;

public final class ByteArrayKey {
    public final int payloadType;
    public final byte[] payloadBytes;
    public final int frameSize;
    public final int frameRate;

    public ByteArrayKey(int payloadType, int frameSize, int frameRate, byte[] payloadBytes) {
        this.payloadType = payloadType;
        // The array is stored as given, so changing its contents later changes both equals and
        // hashCode for this key.
        this.payloadBytes = payloadBytes;
        this.frameSize = frameSize;
        this.frameRate = frameRate;
    }

    @Override // java.lang.Object
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other != null) {
            Class<?> otherClass = other.getClass();
            if (ByteArrayKey.class == otherClass) {
                ByteArrayKey key = (ByteArrayKey) other;
                if (this.payloadType == key.payloadType && this.frameSize == key.frameSize && this.frameRate == key.frameRate && Arrays.equals(this.payloadBytes, key.payloadBytes)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // With array hash h, type 1, size 2 and rate 3, this gives ((h + 31) * 31 + 2) * 31 + 3,
        // which is 961h + 29856.
        return ((((Arrays.hashCode(this.payloadBytes) + (this.payloadType * 31)) * 31) + this.frameSize) * 31) + this.frameRate;
    }
}
