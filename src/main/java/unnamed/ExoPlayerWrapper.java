/*
 * Wraps a PlayerImpl so that each player call first blocks on a condition lock that opens only
 * once construction has ended. The constructor builds the PlayerImpl, passing it this wrapper, and
 * opens the lock in a finally block. Of the methods, only setVolume does more than forward: it
 * clamps the level and, when the level changes, pushes it to the renderers and notifies the
 * listeners.
 */
package unnamed;

import android.view.Surface;

public final class ExoPlayerWrapper extends BasicPlayer {
  /**
   * Opened at the end of the constructor; PlayerImpl receives this wrapper, so a call that reaches
   * it early waits here instead of finding player unassigned.
   */
  public final ConditionLock initLock = new ConditionLock(ClockSource.DEFAULT);
  public final PlayerImpl player;

  public ExoPlayerWrapper(PlayerBuilder info) {
    try {
      this.player = new PlayerImpl(info, this);
    } finally {
      this.initLock.open();
    }
  }

  // Every call waits until construction has finished, then delegates to the player.
  @Override
  public final boolean isPlayingAd() { this.initLock.block(); return this.player.isPlayingAd(); }
  @Override
  public final void ensureApplicationThread() { this.initLock.block(); this.player.verifyApplicationThread(); } 
  @Override
  public final void seekTo(long positionMs, int seekCommand) { this.initLock.block(); this.player.seekTo(positionMs, seekCommand); }
  @Override
  public final int getPlaybackState() { this.initLock.block(); return this.player.getPlaybackState(); }
  @Override
  public final int getPlaybackSuppressionReason() { this.initLock.block(); return this.player.getPlaybackSuppressionReason(); }
  @Override
  public final void assertApplicationThread() { this.initLock.block(); this.player.verifyApplicationThread(); }
  @Override
  public final int getCurrentAdGroupIndex() { this.initLock.block(); return this.player.getCurrentAdGroupIndex(); }
  @Override
  public final int getCurrentAdIndexInAdGroup() { this.initLock.block(); return this.player.getCurrentAdIndexInAdGroup(); }
  @Override
  public final int getCurrentPeriodIndex() { this.initLock.block(); return this.player.getCurrentPeriodIndex(); }
  @Override
  public final int getCurrentMediaItemIndex() { this.initLock.block(); return this.player.getCurrentMediaItemIndex(); }
  @Override
  public final long getContentPosition() { this.initLock.block(); return this.player.getContentPosition(); }
  @Override
  public final long getDuration() { this.initLock.block(); return this.player.getDuration(); }
  @Override
  public final MediaTimeline getCurrentTimeline() { this.initLock.block(); return this.player.getCurrentTimeline(); }
  @Override
  public final TrackInfo getCurrentTracks() { this.initLock.block(); return this.player.getCurrentTracks(); }
  @Override
  public final long getTotalBufferedDuration() { this.initLock.block(); return this.player.getTotalBufferedDuration(); }
  @Override
  public final boolean getPlayWhenReady() { this.initLock.block(); return this.player.getPlayWhenReady(); }


  public final void setVideoListener(PlayerListener listener) {
    this.initLock.block();
    this.player.addVideoListener(listener);
  }

  public final void setMediaSource(PlayableSource source) {
    this.initLock.block();
    this.player.setMediaSource(source);
  }

  public final long getCurrentPosition() {
    this.initLock.block();
    return this.player.getCurrentPosition();
  }

  public final long getBufferedPosition() {
    this.initLock.block();
    return this.player.getBufferedPosition();
  }

  public final void prepare() {
    this.initLock.block();
    this.player.prepare();
  }

  public final void stop() {
    this.initLock.block();
    this.player.stop();
  }

  public final void setPlayWhenReady(boolean playWhenReady) {
    this.initLock.block();
    this.player.setPlayWhenReady(playWhenReady);
  }

  public final void setVideoSurface(Surface surface) {
    this.initLock.block();
    this.player.setVideoSurface(surface);
  }

  public final void setVolume(float volume) {
    this.initLock.block();
    PlayerImpl impl = this.player;
    // The player's thread check runs before any state changes.
    impl.verifyApplicationThread();

    // Clamps to the range 0 to 1; for example, 1.5 becomes 1.0 and -0.2 becomes 0.0.
    volume = Math.max(0f, Math.min(volume, 1f));

    // Only a changed level is stored and announced, so a repeated call with the same value sends
    // no renderer message and no listener event.
    if (impl.volume != volume) {
      impl.volume = volume;
      // Renderers get the level scaled by the audio focus multiplier: volume 0.8 with a multiplier
      // of 0.2 sends 0.16, while impl.volume keeps the unscaled 0.8.
      impl.sendRendererMessage(1, 2, Float.valueOf(impl.audioFocus.volumeMultiplier * volume));

      VolumeEvent event = new VolumeEvent(volume);
      EventDispatcher dispatcher = impl.listeners;
      // The event carries the clamped level and is queued under id 22, then flushed to the
      // player's listeners.
      dispatcher.queueEvent(22, event);
      dispatcher.flushEvents();
    }
  }

  public final void release() {
    this.initLock.block();
    this.player.release();
  }

  public final void pause() {
    this.initLock.block();
    this.player.pause();
  }

  public final void removeVideoListener(PlayerListener listener) {
    this.initLock.block();
    this.player.removeVideoListener(listener);
  }
}
