/*
 * Detects and reads a raw AC-3 family audio stream. sniff peeks past any leading ID3 tags, then
 * slides a 16-bit sync-word search over a bounded window, and accepts the stream after four frames
 * in a row where each next sync word sits exactly one computed frame length later. read copies
 * chunks of the input into one reusable buffer and hands each to payloadReader, signalling a
 * packet start before the first chunk. init registers payloadReader's track with the output, and
 * seek clears the started flag so the next read begins a new packet.
 */
package unnamed;

import java.io.IOException;

public final class Ac3Extractor implements Extractor {
   /**
    * True once packetStarted has been sent for the current run of reads; seek sets it back to
    * false.
    */
   public boolean outputStarted;
   public final PayloadReader payloadReader = new PayloadReader(null, 0);
   public final ParsableByteArray scratch = new ParsableByteArray(2786);

   @Override
   public final int read(DataInput input, PositionHolder seekPosition) throws IOException {
      ParsableByteArray buffer = this.scratch;
      // Returns -1 at end of input, which read passes on; otherwise the limit marks how many bytes
      // of this chunk are valid, which may be fewer than the buffer size.
      int bytesRead = input.read(buffer.data, 0, 2786);
      if (bytesRead == -1) {
         return -1;
      } else {
         buffer.setPosition(0);
         buffer.setLimit(bytesRead);
         if (!this.outputStarted) {
            this.payloadReader.packetStarted(4, 0L);
            this.outputStarted = true;
         }

         this.payloadReader.consume(buffer);
         return 0;
      }
   }

   @Override
   public final boolean sniff(DataInput input) throws IOException {
      ParsableByteArray id3Scratch = new ParsableByteArray(10);
      int startPosition = 0;

      // Skip any leading ID3 tags.
      while (true) {
         BufferedDataInput peekable = (BufferedDataInput)input;
         peekable.peekFully(id3Scratch.data, 0, 10, false);
         id3Scratch.setPosition(0);
         // After the 3-byte marker come 3 bytes skipped here and a 4-byte synchsafe size that does
         // not count the 10-byte tag header.
         if (id3Scratch.readUnsignedInt24() != 4801587) {
            break;
         }

         id3Scratch.skipBytes(3);
         int tagLength = id3Scratch.readSynchSafeInt();
         // Example: a tag whose size field reads 1000 moves the candidate start by 1010 bytes, but
         // only 1000 more are advanced because the peek already sits past the 10 header bytes.
         startPosition += tagLength + 10;
         peekable.advancePeekPosition(tagLength, false);
      }

      input.resetPeekPosition();
      BufferedDataInput peekable = (BufferedDataInput)input;
      peekable.advancePeekPosition(startPosition, false);
      int headerPosition = startPosition;

      // Look for four consecutive sync frames within the search window.
      while (true) {
         int validFrames = 0;
         while (true) {
            peekable.peekFully(id3Scratch.data, 0, 6, false);
            id3Scratch.setPosition(0);
            // On a mismatch the peek restarts from the stream start and moves one byte further
            // than before, and re-entering the outer loop resets the frame count; giving up once
            // the shift reaches 8192 bytes bounds the search.
            if (id3Scratch.readUnsignedShort() != 2935) {
               input.resetPeekPosition();
               headerPosition++;
               if (headerPosition - startPosition < 8192) {
                  peekable.advancePeekPosition(headerPosition, false);
                  break;
               }

               return false;
            }

            if (++validFrames >= 4) {
               return true;
            }

            byte[] header = id3Scratch.data;
            int frameSize;
            if (header.length < 6) {
               frameSize = -1;
            } else if ((header[5] & 248) >> 3 > 10) {
               int words = ((header[2] & 7) << 8 | header[3] & 255) + 1;
               frameSize = words + words;
            } else {
               byte byte4 = header[4];
               frameSize = Ac3Frames.syncframeSize((byte4 & 192) >> 6, byte4 & 63);
            }

            if (frameSize == -1) {
               return false;
            }

            // The six header bytes were already peeked, so only the rest of the frame is skipped
            // to land on the next expected sync word; a 512-byte frame advances 506.
            frameSize -= 6;
            peekable.advancePeekPosition(frameSize, false);
         }
      }
   }

   @Override
   public final void init(ExtractorOutput extractorOutput) {
      TrackSampler sampler = new TrackSampler(Integer.MIN_VALUE, 0, 1);
      this.payloadReader.createTracks(extractorOutput, sampler);
      extractorOutput.endTracks();
      extractorOutput.seekMap(new SampleStream(-9223372036854775807L, 0L));
   }

   @Override
   public final void seek(long position, long timeUs) {
      // Makes the next read send packetStarted again after the reader has been reset.
      this.outputStarted = false;
      this.payloadReader.seek();
   }
}
