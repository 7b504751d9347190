/*
 * Holds one media source for a player: it wraps the source in a MaskingSource, exposes that
 * source's timeline, and uses a private lock object as its unique id.
 */
package unnamed;

import java.util.ArrayList;

public final class PlayerSourceHolder implements SourceInfo {
  public int playbackState;
  public final ArrayList listeners;
  public final Object lock;
  public final MaskingSource player;
  public boolean playWhenReady;

  public PlayerSourceHolder(PlayableSource source, boolean useLazyPreparation) {
    this.player = new MaskingSource(source, useLazyPreparation);
    this.listeners = new ArrayList();
    this.lock = new Object();
  }

  @Override
  public final MediaTimeline getTimeline() {
    return this.player.timeline;
  }

  @Override // unnamed.SourceInfo
  public final Object getUid() {
    // Each holder creates its own Object, so every holder's uid is distinct.
    return this.lock;
  }
}
