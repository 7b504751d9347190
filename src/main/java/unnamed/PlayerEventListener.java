/*
 * Callback interface for playback events: position, state and repeat-mode changes, stream, track,
 * session and format updates, decoded frames, metadata, IOException errors and the end of
 * playback. Each event arrives through its own method.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzch;

import java.io.IOException;

public interface PlayerEventListener {

  void onPlaybackPositionChanged(int positionMs);

  void onStateChanged(int state);

  void onStreamReady(MediaStream stream, StreamOptions streamOptions);

  void onTrackSelected(zzch track);

  void onStreamInfo(StreamInfo info);

  void onSessionUpdated(PlaybackSession session, SessionInfo info);

  void onTrackProgress(PlaybackSession session, int index, long value);

  void onError(IOException error);

  void onFrameDecoded(TrackFormat format);

  void onMetadata(StreamMetadata metadata);

  void onRepeatModeChanged(int mode);

  void onFormatChanged(TrackFormat format);

  void onEnded();
}
