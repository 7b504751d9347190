/*
 * Decodes a 32-bit MPEG audio frame header. parseHeader first rejects bad sync and reserved codes,
 * then fills version, layer name, sample rate, samples per frame, bitrate, frame size in bytes and
 * channel count. On rejection it returns false before any field is written.
 */
package unnamed;

import java.io.Serializable;

public final class Mp3FrameHeader {
    public Serializable layerName;
    public int version;
    public int bitrate;
    public int sampleRate;
    public int frameSize;
    public int samplesPerFrame;
    public int channelCount;

    public boolean parseHeader(int n) {
        int version;
        int layer;
        int bitrateIndex;
        int sampleRate;
        int paddingBit;
        int frameSize;

        // All top 11 bits must be set (frame sync); the mask equals 0xFFE00000.
        if ((n & -2097152) != -2097152) {
            return false;
        } else if ((version = (n >>> 19) & 3) == 1) {
            return false;
        } else if ((layer = (n >>> 17) & 3) == 0) {
            return false;
        } else if ((bitrateIndex = (n >>> 12) & 15) == 0 || bitrateIndex == 15) {
            return false;
        } else if (((n >>> 10) & 3) == 3) {
            return false;
        } else {
            this.version = version;
            layerName = MpegAudioTables.layerNames[3 - layer];
            // The table gives MPEG-1 rates. Version 2 halves them and version 0 quarters them, so
            // 44100 becomes 22050 or 11025.
            sampleRate = this.sampleRate = MpegAudioTables.sampleRates[(n >>> 10) & 3];
            if (version == 2) {
                sampleRate /= 2;
                this.sampleRate = sampleRate;
            } else if (version == 0) {
                sampleRate /= 4;
                this.sampleRate = sampleRate;
            }
            paddingBit = (n >>> 9) & 1;
            if (layer == 1) {
                samplesPerFrame = version == 3 ? 1152 : 576;
            } else {
                samplesPerFrame = layer == 2 ? 1152 : 384;
            }

            if (layer == 3) {
                if (version == 3) {
                    this.bitrate = MpegAudioTables.bitratesV1Layer1[bitrateIndex - 1];
                } else {
                    this.bitrate = MpegAudioTables.bitratesV2Layer1[bitrateIndex - 1];
                }
                frameSize = this.bitrate * 12;
                this.frameSize = ((frameSize / sampleRate) + paddingBit) * 4;
            } else {
                if (version == 3) {
                    if (layer == 2) {
                        this.bitrate = MpegAudioTables.bitratesV1Layer2[bitrateIndex - 1];
                    } else {
                        this.bitrate = MpegAudioTables.bitratesV1Layer3[bitrateIndex - 1];
                    }
                    // For example, 144 * 128000 / 44100 = 417, plus the padding bit.
                    this.frameSize = (this.bitrate * 144) / sampleRate + paddingBit;
                } else {
                    this.bitrate = MpegAudioTables.bitratesV2[bitrateIndex - 1];
                    // Layer III in versions 2 and 0 has 576 samples per frame, half of MPEG-1, so
                    // the factor is halved to 72.
                    int i = (layer == 1) ? 72 : 144;
                    this.frameSize = (this.bitrate * i) / sampleRate + paddingBit;
                }
            }
            // Channel mode 3 counts as one channel; every other mode counts as two.
            channelCount = ((n >> 6) & 3) == 3 ? 1 : 2;
            return true;
        }
    }
}
