/*
 * Maps between playback time and byte offset for an MP3 stream treated as having one fixed bitrate
 * and frame size, both read from a single frame header in the constructor. The constructor derives
 * the data length and duration from the total size. getTimeUsForPosition turns an offset into
 * microseconds, and getSeekPoints turns a time into one or two frame-aligned offsets. A dataSize
 * of -1 marks an unknown length, which makes the stream unseekable and sends every seek to the
 * first frame.
 */
package unnamed;

public final class ConstantBitrateSeeker implements Mp3Seeker, SampleReader {

    /**
     * 每一帧的帧头+可能有的CRC校验和+数据区的字节数
     */
    public final int blockSize;
    /**
     * 数据流的码率
     */
    public final int bitrate;
    /**
     * 数据大小,如果是-1表示长度未知
     */
    public final long dataSize;
    /**
     * 数据开始偏移
     */
    public final long firstFrameOffset;
    /**
     * 数据区的字节数
     */
    public final long dataLength;
    //真实播放时长
    public final long durationUs;

    public ConstantBitrateSeeker(long dataSize, long firstFrameOffset, Mp3FrameHeader frameHeader) {
        int bitrate = frameHeader.bitrate;//数据流码率
        int blockSize = frameHeader.frameSize;//每一帧的大小
        this.dataSize = dataSize;
        this.firstFrameOffset = firstFrameOffset;
        // A frame size of -1 falls back to 1, so alignment in getSeekPoints becomes per-byte
        // instead of dividing by -1.
        this.blockSize = blockSize == -1 ? 1 : blockSize;
        this.bitrate = bitrate;
        // Example: bitrate 128000 bit/s and 1,600,000 bytes after the first frame give 1,600,000 *
        // 8,000,000 / 128000 = 100,000,000 us; an unknown size gives Long.MIN_VALUE + 1 instead.
        if (dataSize == -1) {
            this.dataLength = -1;
            //时长未知
            this.durationUs = -9223372036854775807L;
        } else {
            //数据区长度=数据大小-数据流开始
            this.dataLength = dataSize - firstFrameOffset;
            //时长(微秒) = 数据区字节数 * 8 * 1000000 / 码率
            this.durationUs = Math.max(0, dataLength) * 8000000L / bitrate;
        }
    }

    @Override
    public final long getDurationUs() {
        return durationUs;
    }

    @Override
    public final long getDurationOffset() {
        return -1;
    }

    @Override
    public final long getTimeUsForPosition(long position) {
        return Math.max(0, position - firstFrameOffset) * 8000000L / bitrate;
    }

    @Override
    public final boolean isSeekable() {
        return dataLength != -1;
    }

    @Override
    public final SeekTargets getSeekPoints(long timeUs) {
        //用户SeekBar定位点 的 数据偏移 = timeUs * bitrate / 8000000L
        //一个Block = 一帧MP3Frame
        if (dataLength == -1) {
            long position = firstFrameOffset;
            TimedPosition point = new TimedPosition(
                    /* timeUs = */0,
                    /* position = */ position
            );
            return new SeekTargets(point, point);
        }
        // Example: bitrate 128000, frame 417 bytes, first frame at 1000, timeUs 10,000,000 gives
        // target 160,000, aligned to 383 * 417 = 159,711. The seek lands at 160,711, whose time of
        // 9,981,937 us falls short of the request. The next frame, at 161,128 (10,008,000 us),
        // therefore becomes the second point.
        long targetPosition = timeUs * (long) bitrate / 8000000L;
        //将定位点的偏移位置对齐到Mp3Frame的起点,一个Block=一个MP3Frame
        long frameAlignedPosition = targetPosition / blockSize * blockSize;
        //对齐后的定位点不能超过总数据的最后一个Frame的偏移
        if (dataLength != -1) {
            frameAlignedPosition = Math.min(frameAlignedPosition, dataLength - blockSize);
        }
        //对齐后的定位点不能低于文件数据开始偏移
        long seekPosition = firstFrameOffset + Math.max(frameAlignedPosition, 0);

        //减去了firstFrameOffset后,修正定位的时间: 时间 = (position - firstFrameOffset) * 8000000L / bitrate
        long seekTimeUs = getTimeUsForPosition(seekPosition);
        TimedPosition firstSeekPoint = new TimedPosition(seekTimeUs, seekPosition);

        if (dataLength != -1 && seekTimeUs < timeUs) {
            long secondSeekPosition = seekPosition + blockSize;
            if (secondSeekPosition < dataSize) {
                long secondSeekTimeUs = getTimeUsForPosition(secondSeekPosition);
                TimedPosition secondSeekPoint = new TimedPosition(
                        secondSeekTimeUs,
                        secondSeekPosition);
                return new SeekTargets(
                        firstSeekPoint,
                        secondSeekPoint);
            }
        }
        return new SeekTargets(firstSeekPoint, firstSeekPoint);
    }
}
