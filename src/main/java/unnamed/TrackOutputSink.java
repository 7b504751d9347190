/*
 * Destination for one media track's extracted output: its format, sample bytes copied from buffers
 * or read from a source, and per-sample timing, flag and size metadata.
 */
package unnamed;

import java.io.IOException;

public interface TrackOutputSink {
    void appendBytes(ParsableBuffer buffer, int length);

    void setFormat(TrackFormat format);

    void sampleMetadata(long timeUs, int flags, int size, int offset, ByteArrayKey byteArrayKey);

    int readSampleData(SampleSource source, int length, boolean allowEndOfInput) throws IOException;

    void appendSampleBytes(int length, ParsableBuffer buffer);

    int readSampleDiscard(SampleSource source, int length, boolean allowEndOfInput) throws IOException;
}
