package unnamed;

import java.io.EOFException;
import java.io.IOException;

/**
 * Sink that consumes and drops all track data. Format and sample metadata are ignored.
 */
public final class DiscardingTrackOutput implements TrackOutputSink {
    public final byte[] buffer = new byte[4096];

    @Override // unnamed.TrackOutputSink
    public final void appendSampleBytes(int i, ParsableBytes parsableBytes) {
        parsableBytes.skip(i);
    }

    @Override // unnamed.TrackOutputSink
    public final void appendBytes(ParsableBytes parsableBytes, int i) {
        parsableBytes.skip(i);
    }

    @Override // unnamed.TrackOutputSink
    public final int readSampleData(ExtractorInput extractorInput, int i, boolean z) throws IOException {
        return readSampleDiscard(extractorInput, i, z);
    }

    @Override // unnamed.TrackOutputSink
    public final int readSampleDiscard(ExtractorInput extractorInput, int i, boolean z) throws IOException {
        // Reads at most 4096 bytes per call into a scratch buffer that is overwritten each time. A
        // request for 10000 bytes consumes up to 4096 and returns the count actually read.
        int min = Math.min(4096, i);
        int read = extractorInput.read(this.buffer, 0, min);
        // End of input returns -1 only when z is true. Otherwise it throws EOFException.
        if (read == -1) {
            if (z) {
                return -1;
            }
            throw new EOFException();
        }
        return read;
    }

    @Override // unnamed.TrackOutputSink
    public final void sampleMetadata(long j, int i, int i2, int i3, ByteArrayKey byteArrayKey) {
    }

    @Override // unnamed.TrackOutputSink
    public final void setFormat(Format format) {
    }
}
