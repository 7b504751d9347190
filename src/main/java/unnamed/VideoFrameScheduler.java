/*
 * Schedules decoded video frames. timestamps keeps queued frame times in a power-of-two ring
 * buffer, and timeMapper supplies stream offsets by frame time. renderNextFrame takes the oldest
 * queued time and measures how early it is against the playback position, scaled by playbackSpeed
 * and corrected by elapsed wall time while the renderer is started. It then picks an action: drop,
 * skip, hold or scheduled release.
 */
package unnamed;

import android.content.Context;
import android.os.SystemClock;
import android.util.Pair;

import java.util.NoSuchElementException;
import java.util.concurrent.Executor;

public final class VideoFrameScheduler {
    public float playbackSpeed;
    public final Context context;
    public final LongQueue timestamps;
    public boolean offsetChanged;
    public long lastOffsetUs;
    public final FrameRenderer renderer;
    public FrameListener listener;
    public final TimedValueQueue timeMapper;
    public Executor executor;
    public FrameSink frameSink;
    public MediaFormatInfo surfaceTexture;
    public Pair pendingOffsets;

    public VideoFrameScheduler(
            Context context, SinkFactory sinkFactory, FrameRenderer frameRenderer, MediaFormatInfo format) {
        this.context = context;
        this.renderer = frameRenderer;
        LongQueue queue = new LongQueue(0);
        // The capacity is rounded up to a power of two so that mask = capacity - 1 can wrap
        // indices. 16 already is one and stays 16, while 20, for example, would become
        // highestOneBit(19) * 2 = 32.
        int defaultCapacity = 16;
        if (Integer.bitCount(defaultCapacity) != 1) {
            defaultCapacity = Integer.highestOneBit(defaultCapacity - 1) * 2;
        }
        queue.head = 0;
        queue.size = 0;
        queue.buffer = new long[defaultCapacity];
        queue.mask = defaultCapacity - 1;
        this.timestamps = queue;
        this.timeMapper = new TimedValueQueue();
        if (PlatformUtils.SDK_LEVEL >= 29) {
            int targetSdkVersion = context.getApplicationInfo().targetSdkVersion;
        }
        SizeInfo defaultSize = SizeInfo.DEFAULT;
        // At 1.0, early time is not scaled until playbackSpeed changes.
        this.playbackSpeed = 1.0F;
        PlatformUtils.checkThread();
        ColorDescriptor inputColor = format.colorInfo;
        ColorDescriptor previousColorSpace = inputColor;
        // Only transfer ids 6 and 7 keep the input color info; null or any other id falls back to
        // ColorDescriptor.DEFAULT.
        if (previousColorSpace != null &&
                (previousColorSpace.transferId == 7 || previousColorSpace.transferId == 6)) {
            previousColorSpace = inputColor;
        } else {
            previousColorSpace = ColorDescriptor.DEFAULT;
        }
        if (previousColorSpace.transferId == 7) {
            ColorDescriptor fallbackColor = ColorDescriptor.DEFAULT;
        }
        SeqView emptyList = SeqFactory.EMPTY;
        FixedMap emptyMap = FixedMap.EMPTY;
        sinkFactory.create();
        throw null;
    }

    public final void renderNextFrame(long positionUs, long usToNs) {
        long releaseAction;
        // Nothing happens when no frame time is queued.
        if (this.timestamps.size != 0) {
            if (this.timestamps.size == 0) {
                throw new NoSuchElementException();
            }
            // Oldest queued frame timestamp.
            long frameTimeUs = ((long[]) this.timestamps.buffer)[this.timestamps.head];
            Long offset = (Long) this.timeMapper.pollFloor(frameTimeUs);
            // The Long is unboxed and compared by value against lastOffsetUs. A new offset
            // replaces it and clears offsetChanged.
            if (offset != null && offset != this.lastOffsetUs) {
                this.lastOffsetUs = offset;
                this.offsetChanged = false;
            }
            long adjustedTimeUs = frameTimeUs - this.lastOffsetUs;
            float speed = this.playbackSpeed;
            VideoRenderer videoRenderer = (VideoRenderer) this.renderer;
            // Renderer state 2 counts as started, and it gates both the wall-clock correction and
            // the release branch.
            boolean isStarted = videoRenderer.state == 2;
            videoRenderer.clock.getClass();
            // Example: a frame at 1,000,000 µs with position 900,000 µs and speed 2.0 gives
            // earlyUs 50,000.
            long earlyUs = (long) (((double) (frameTimeUs - positionUs)) / ((double) speed));
            if (isStarted) {
                // The time passed since usToNs, found by converting elapsedRealtime's milliseconds
                // with msToUs, is subtracted so that earlyUs reflects now rather than when the
                // position was read.
                earlyUs -= PlatformUtils.msToUs(SystemClock.elapsedRealtime()) - usToNs;
            }
            // More than 30,000 µs late gives -2 before shouldDropFrame is even asked, and a drop
            // gives -1. Not started, the same position as the last frame, or more than 50,000 µs
            // early gives -3; for example, earlyUs 60,000 on a started renderer gives -3 if the
            // frame is not dropped.
            if (earlyUs < -30000) {
                releaseAction = -2;
            } else if (videoRenderer.shouldDropFrame(positionUs, earlyUs)) {
                releaseAction = -1;
            } else if (videoRenderer.state != 2 || positionUs == videoRenderer.lastFramePositionUs || earlyUs > 50000) {
                releaseAction = -3;
            } else {
                videoRenderer.markFrameScheduled();
                // The target time is now plus earlyUs × 1000 nanoseconds, and adjustReleaseTime's
                // result becomes releaseAction.
                releaseAction = videoRenderer.frameReleaseHelper.adjustReleaseTime(System.nanoTime() + (earlyUs * 1000));
            }
            // -3 returns before onNextFrame, so the frame release helper is not told about this
            // frame.
            if (releaseAction == -3) {
                return;
            }
            if (adjustedTimeUs == -2) {
                throw null;
            }
            videoRenderer.frameReleaseHelper.onNextFrame(frameTimeUs);
            if (this.frameSink != null) {
                if (releaseAction == -1) {
                    System.nanoTime();
                }
                MediaFormatInfo formatInfo = this.surfaceTexture;
                formatInfo.getClass();
                throw null;
            }
            throw null;
        }
    }
}
