/*
 * Measures UTF-8 encoded lengths and packs the bytes of an incomplete multi-byte sequence into one
 * int state. The static block picks one of two Utf8Processor variants once, at class load, from
 * platform array and buffer support and the restriction check. partialState reads the lead byte
 * just before index plus up to two trailing bytes, and hands them to the two helpers, which return
 * -1 for any byte out of range.
 */
package unnamed;

public abstract class Utf8 {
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
     * bytes[index - 1] is the lead byte of a truncated sequence, and index to limit covers its 0 to
     * 2 trailing bytes. Returns -1 if any byte is invalid for that position.
     */
    public static int partialState(byte[] bytes, int index, int limit) {
        int state;
        byte lead = bytes[index - 1];
        int trailingCount = limit - index;
        if (trailingCount == 0) {
            // Bytes are signed, so a lead must be at most -12, which is 0x80 to 0xF4. Lead 0xE2
            // (-30) is returned as -30, while 0xF5 (-11) or any ASCII byte gives -1.
            return lead > -12 ? -1 : lead;
        }
        if (trailingCount == 1) {
            // Trailing bytes must be at most -65, which is 0x80 to 0xBF; anything else gives -1.
            state = incompleteTwoByte(lead, bytes[index]);
        } else if (trailingCount == 2) {
            state = incompleteThreeByte(lead, bytes[index], bytes[index + 1]);
        } else {
            // A trailing count of three or more, or a negative one when limit is below index,
            // throws AssertionError.
            throw new AssertionError();
        }
        return state;
    }

    public static int encodedLength(CharSequence charSequence) {
        int length = charSequence.length();
        int index = 0;
        // Each char below 0x80 in the ASCII prefix is one byte, and that byte is already counted
        // because byteCount starts at length.
        while (index < length && charSequence.charAt(index) < '\u0080') {
            index++;
        }
        int byteCount = length;
        while (index < length) {
            char c = charSequence.charAt(index);
            if (c < '\u0800') {
                // (127 - c) >>> 31 is 1 when c is above 127 and 0 otherwise, so chars 0x80 to
                // 0x7FF add one byte, for two in all. For 'é' (0xE9), 127 - 233 = -106, whose sign
                // bit gives 1.
                byteCount += (127 - c) >>> 31;
                index++;
            } else {
                int sequenceLength = charSequence.length();
                int extraBytes = 0;
                while (index < sequenceLength) {
                    char next = charSequence.charAt(index);
                    if (next < '\u0800') {
                        extraBytes += (127 - next) >>> 31;
                    } else {
                        // Chars from 0x800 upward add two, for three bytes in all. A valid
                        // surrogate pair adds two for its high char and skips the low char, so the
                        // pair totals 2 + 2 = 4 bytes.
                        extraBytes += 2;
                        if ('\ud800' <= next && next <= '\udfff') {
                            // codePointAt returns the lone char when there is no valid pair, and
                            // that value is below 65536, so an unpaired surrogate throws.
                            if (Character.codePointAt(charSequence, index) < 65536) {
                                throw new UnpairedSurrogateException(index, sequenceLength);
                            }
                            index++;
                        }
                    }
                    index++;
                }
                byteCount += extraBytes;
                // The inner loop has already run to the end, so the outer loop stops here.
                break;
            }
        }
        // A total past the int range wraps negative and drops below length. The message adds 2^32
        // back to report the true count.
        if (byteCount >= length) {
            return byteCount;
        }
        throw new IllegalArgumentException(
                "UTF-8 length does not fit in int: " + (((long) byteCount) + 4294967296L));
    }

    public static int incompleteTwoByte(int lead, int continuation) {
        if (lead > -12 || continuation > -65) {
            return -1;
        }
        // The result is never negative, because the sign bits of the lead and the shifted
        // continuation cancel, so it cannot be confused with -1.
        return lead ^ (continuation << 8);
    }

    public static int incompleteThreeByte(int lead, int second, int third) {
        if (lead > -12 || second > -65 || third > -65) {
            return -1;
        }
        // The result cannot be -1, because the lead's low byte is left alone by the shifted bytes
        // and a valid lead's low byte is at most 0xF4.
        return (third << 16) ^ (lead ^ (second << 8));
    }
}
