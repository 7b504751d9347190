/*
 * Track output that throws away everything it receives. Byte-array input is skipped past, and
 * extractor input is read into a 4096-byte scratch buffer and dropped. Metadata and format calls
 * do nothing. Reads return how many bytes were consumed, which can be fewer than requested.
 */
package unnamed;

import java.io.EOFException;
import java.io.IOException;

public final class DiscardingTrackOutput implements TrackOutputSink {
    /**
     * Scratch space shared by every read; it is only ever written into and never read back.
     */
    public final byte[] buffer = new byte[4096];

    @Override // unnamed.TrackOutputSink
    public final void appendSampleBytes(int length, ParsableBytes parsableBytes) {
        parsableBytes.skip(length);
    }

    @Override // unnamed.TrackOutputSink
    public final void appendBytes(ParsableBytes parsableBytes, int length) {
        parsableBytes.skip(length);
    }

    @Override // unnamed.TrackOutputSink
    public final int readSampleData(ExtractorInput extractorInput, int length, boolean allowEndOfInput) throws IOException {
        // Sample data is treated exactly like a discard, with the same limit and the same
        // end-of-input handling.
        return readSampleDiscard(extractorInput, length, allowEndOfInput);
    }

    @Override // unnamed.TrackOutputSink
    public final int readSampleDiscard(ExtractorInput extractorInput, int length, boolean allowEndOfInput) throws IOException {
        // At most 4096 bytes go per call: asking for 10000 consumes up to 4096 and returns that
        // count, so the caller has to call again for the rest.
        int toRead = Math.min(4096, length);
        int read = extractorInput.read(this.buffer, 0, toRead);
        // End of input returns -1 only when allowEndOfInput is true. Otherwise it throws EOFException.
        if (read == -1) {
            if (allowEndOfInput) {
                return -1;
            }
            throw new EOFException();
        }
        return read;
    }

    @Override // unnamed.TrackOutputSink
    public final void sampleMetadata(long timeUs, int flags, int size, int offset, ByteArrayKey byteArrayKey) {
    }

    @Override // unnamed.TrackOutputSink
    public final void setFormat(Format format) {
    }
}
