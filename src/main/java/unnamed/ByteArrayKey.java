package unnamed;

import java.util.Arrays;

public final class ByteArrayKey {
    public final int payloadType;
    public final byte[] payloadBytes;
    public final int frameSize;
    public final int frameRate;

    public ByteArrayKey(int i, int i2, int i3, byte[] bArr) {
        this.payloadType = i;
        this.payloadBytes = bArr;
        this.frameSize = i2;
        this.frameRate = i3;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj != null) {
            Class<?> cls = obj.getClass();
            // An exact class match is required, and payloadBytes are compared by content rather
            // than by reference.
            if (ByteArrayKey.class == cls) {
                ByteArrayKey byteArrayKey = (ByteArrayKey) obj;
                if (this.payloadType == byteArrayKey.payloadType && this.frameSize == byteArrayKey.frameSize && this.frameRate == byteArrayKey.frameRate && Arrays.equals(this.payloadBytes, byteArrayKey.payloadBytes)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Hashes the same four fields that equals compares. For example, null bytes with type 1,
        // size 2 and rate 3 give ((0+31)*31+2)*31+3 = 29856.
        return ((((Arrays.hashCode(this.payloadBytes) + (this.payloadType * 31)) * 31) + this.frameSize) * 31) + this.frameRate;
    }
}
