package unnamed;

import java.io.IOException;
import java.io.InputStream;

/**
 * A SeekableByteOrderedDataInputStream is a {@link ByteOrderedDataInputStream} which supports moving the position
 * indicator to an absolute position.
 * <p>
 * <p>The position indicator can be set to move forward or backward from the current position arbitrarily using the
 * {@link #seekToOffset(long)} method.</p>
 */
public final class SeekableByteOrderedDataInputStream extends ByteOrderedDataInputStream {

    /**
     * Creates a new SeekableByteOrderedDataInputStream from the given array of bytes.
     * @param bytes the bytes to read
     */
    public SeekableByteOrderedDataInputStream(byte[] bytes) {
        super(bytes);
        // The mark limit is Integer.MAX_VALUE so reset can still return to the start however far
        // reading goes.
        inputStream.mark(Integer.MAX_VALUE);
    }

    /**
     * Creates a new SeekableByteOrderedDataInputStream from the given InputStream.
     * @param stream the stream to read
     */
    public SeekableByteOrderedDataInputStream(InputStream stream) {
        super(stream);
        if (!stream.markSupported()) {
            throw new IllegalArgumentException("Cannot create SeekableByteOrderedDataInputStream with stream that does not support mark/reset");
        }
        inputStream.mark(Integer.MAX_VALUE);
    }

    /**
     * Skips to the given absolute position.
     *
     * @param offset The absolute position to move to
     * @throws IOException If an error occurs while moving to the given position in the stream
     */
    public final void seekToOffset(long offset) throws IOException {
        int pointer = position;
        // A backward seek resets to the mark taken at construction and skips the whole offset; a
        // forward seek skips only the difference. At 10, seeking to 25 skips 15; at 25, seeking to
        // 10 resets and skips 10.
        if (pointer > offset) {
            position = 0;
            inputStream.reset();
        } else {
            offset -= pointer;
        }
        // The offset is narrowed to int, so it must fit in int range.
        skipFully((int) offset);
    }
}
