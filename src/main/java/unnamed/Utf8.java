package unnamed;

public abstract class Utf8 {
    /**
     * Processor 1 is used only when array and buffer access are both supported and the platform is
     * not restricted; otherwise processor 0.
     */
    public static final Utf8Processor processor;

    static {
        Utf8Processor selected;
        if (!PlatformSupport.arrayAccessSupported || !PlatformSupport.bufferAccessSupported || PlatformInfo.isRestricted()) {
            selected = new Utf8Processor(0);
        } else {
            selected = new Utf8Processor(1);
        }
        processor = selected;
    }

    /**
     * bArr[i - 1] is the lead byte of a truncated sequence, and i to i2 covers its 0 to 2 trailing
     * bytes. Returns -1 if any byte is invalid for that position.
     */
    public static int partialState(byte[] bArr, int i, int i2) {
        int incompleteTwoByte;
        byte b = bArr[i - 1];
        int i3 = i2 - i;
        if (i3 == 0) {
            // As a signed byte, -12 is 0xF4, the highest valid UTF-8 lead byte. Above it gives -1;
            // otherwise the lead byte itself is the state.
            return b > -12 ? -1 : b;
        }
        if (i3 == 1) {
            incompleteTwoByte = incompleteTwoByte(b, bArr[i]);
        } else if (i3 == 2) {
            incompleteTwoByte = incompleteThreeByte(b, bArr[i], bArr[i + 1]);
        } else {
            // More than two trailing bytes cannot belong to an incomplete four-byte sequence, so
            // callers must not pass that.
            throw new AssertionError();
        }
        return incompleteTwoByte;
    }

    /**
     * UTF-8 byte count. It starts at one byte per char and adds extra bytes per char. For example,
     * "aé€" is 1 + 2 + 3 = 6 bytes.
     */
    public static int encodedLength(CharSequence charSequence) {
        int length = charSequence.length();
        int i = 0;
        while (i < length && charSequence.charAt(i) < '\u0080') {
            i++;
        }
        int i2 = length;
        while (i < length) {
            char charAt = charSequence.charAt(i);
            if (charAt < '\u0800') {
                // (127 - c) >>> 31 is 1 exactly when c > 127, so chars 0x80 to 0x7FF add one byte.
                i2 += (127 - charAt) >>> 31;
                i++;
            } else {
                int length2 = charSequence.length();
                int i3 = 0;
                while (i < length2) {
                    char charAt2 = charSequence.charAt(i);
                    if (charAt2 < '\u0800') {
                        i3 += (127 - charAt2) >>> 31;
                    } else {
                        i3 += 2;
                        if ('\ud800' <= charAt2 && charAt2 <= '\udfff') {
                            // codePointAt returns the lone surrogate itself, below 65536, when it
                            // has no valid pair; that throws. A valid pair adds 2 to the two chars
                            // and skips the low surrogate, giving 4 bytes.
                            if (Character.codePointAt(charSequence, i) < 65536) {
                                throw new UnpairedSurrogateException(i, length2);
                            }
                            i++;
                        }
                    }
                    i++;
                }
                i2 += i3;
                break;
            }
        }
        // A count past Integer.MAX_VALUE wraps below length. The message adds 2^32 back to report
        // the true count.
        if (i2 >= length) {
            return i2;
        }
        throw new IllegalArgumentException(
                "UTF-8 length does not fit in int: " + (((long) i2) + 4294967296L));
    }

    public static int incompleteTwoByte(int i, int i2) {
        // -65 is 0xBF, the top of the continuation range 0x80 to 0xBF.
        if (i > -12 || i2 > -65) {
            return -1;
        }
        // XOR cancels the sign-extended high bits. For example, lead -16 with continuation -112
        // gives 0x6FF0, which is 28656.
        return i ^ (i2 << 8);
    }

    public static int incompleteThreeByte(int i, int i2, int i3) {
        if (i > -12 || i2 > -65 || i3 > -65) {
            return -1;
        }
        return (i3 << 16) ^ (i ^ (i2 << 8));
    }
}
