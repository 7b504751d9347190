/*
 * Holds state for reading timestamps from a byte buffer: the first and last timestamps, a
 * duration, a jd6 buffer and an ih6 instance. readTimestamp reads nine bytes at the current
 * position, checks fixed flag and marker bits, and packs the bits between the markers into a
 * 33-bit value. -9223372036854775807, which is Long.MIN_VALUE + 1, marks an unset field and also a
 * failed read.
 */
package unnamed;

public final class TimestampSeeker {
    public final int type;

    public long firstTimestamp;

    public long lastTimestamp;

    public long duration;

    public final jd6 buffer;

    public boolean resetDone;

    public boolean firstTimestampRead;

    public boolean lastTimestampRead;

    public final ih6 adjuster;

    public TimestampSeeker(int type) {
        this.type = 1;
        this.adjuster = new ih6();
        // All three times start as the unset value, the same value readTimestamp returns on
        // failure.
        this.firstTimestamp = -9223372036854775807L;
        this.lastTimestamp = -9223372036854775807L;
        this.duration = -9223372036854775807L;
        this.buffer = new jd6();
    }

    public static int readInt(int position, byte[] bytes) {
        // Reads four bytes in big-endian order; for example, bytes 01 02 03 04 give 0x01020304,
        // which is 16909060.
        return ((bytes[position] & 255) << 24) | ((bytes[position + 1] & 255) << 16) | ((bytes[position + 2] & 255) << 8) | (bytes[position + 3] & 255);
    }

    public static long readTimestamp(jd6 data) {
        // The position taken from data.b is passed back to data.e after the nine bytes are copied.
        // Fewer than nine bytes, as reported by data.h, returns the unset value.
        int position = data.b;
        if (data.h() >= 9) {
            byte[] bytes = new byte[9];
            data.a(bytes, 0, 9);
            data.e(position);
            // 196 and 68 require bit 7 of the first byte to be clear and bits 6 and 2 to be set.
            if ((bytes[0] & 196) == 68) {
                // Marker bits checked: bit 2 of bytes 2 and 4, bit 0 of byte 5, and the low two
                // bits of byte 8. Value bits 32 to 30 come from byte 0 bits 5 to 3, bits 29 to 28
                // from byte 0 bits 1 to 0, bits 27 to 20 from byte 1, bits 19 to 15 from byte 2
                // bits 7 to 3, bits 14 to 13 from byte 2 bits 1 to 0, bits 12 to 5 from byte 3,
                // and bits 4 to 0 from byte 4 bits 7 to 3.
                if ((bytes[2] & 4) == 4 && (bytes[4] & 4) == 4 && (bytes[5] & 1) == 1 && (bytes[8] & 3) == 3) {
                    // Assembles the 33-bit value from the fields between the marker bits.
                    return ((bytes[1] & 255L) << 20) | ((bytes[2] & 3L) << 13) | ((bytes[3] & 255L) << 5) | ((bytes[4] & 248L) >> 3) | (((bytes[0] & 56L) >> 3) << 30) | ((bytes[0] & 3L) << 28) | (((bytes[2] & 248L) >> 3) << 15);
                }
                return -9223372036854775807L;
            }
            return -9223372036854775807L;
        }
        return -9223372036854775807L;
    }

    public final long getDuration() {
        // Both branches return duration, so type does not change the result.
        switch (this.type) {
            case 0:
                return this.duration;
            default:
                return this.duration;
        }
    }

    public final void resetBuffer(r54 input) {
        byte[] empty = di6.f;
        int length = empty.length;
        // The buffer is reset with the di6.f array, and resetDone is set before input.j() is
        // called.
        this.buffer.c(0, empty);
        this.resetDone = true;
        input.j();
    }

    public TimestampSeeker() {
        this.type = 0;
        this.adjuster = new ih6();
        this.firstTimestamp = -9223372036854775807L;
        this.lastTimestamp = -9223372036854775807L;
        this.duration = -9223372036854775807L;
        this.buffer = new jd6();
    }
}
