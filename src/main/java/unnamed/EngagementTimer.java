/*
 * Keeps two timestamps, startTime and lastEventTime, plus untyped handler and owner objects that
 * each method casts to the type it needs. recordEngagement uses owner as the app host to check
 * threading and state, measures the span since startTime, logs an engagement event, and restarts
 * the span and the timer. toOffset, getLength, createReader and seekTo instead treat the same
 * fields as stream positions and a seek table, so which methods work depends on what the chosen
 * constructor stored.
 */
package unnamed;

import android.os.Bundle;

public final class EngagementTimer implements SeekableSource {
  public Object handler;
  public long startTime;
  public Object owner;
  public long lastEventTime;

  public EngagementTimer(final String type, final byte[] data, long start, long lastEvent) {
    this.handler = type;
    this.owner = data;
    this.startTime = start;
    this.lastEventTime = lastEvent;
  }

  /**
   * Records user engagement if user engagement has been happening for the minimum threshold.
   *
   * @param timeMillis the current timestamp.
   * @param reset whether to record even below the minimum threshold.
   * @param isDelayedEvent whether to skip updating the last event time and sending the event.
   */
  public final boolean recordEngagement(
          final long timeMillis, final boolean reset, final boolean isDelayedEvent) {
    ((AppHost) this.owner).checkOnWorkerThread();
    ((AppHost) this.owner).checkInitialized();
    ((FeatureFlags) FlagRegistry.supplier.get()).getClass();
    // The exposure time is stamped from the wall clock unless the engagement-time flag is on and
    // the config source reports not enabled.
    if (!((AppHost) this.owner).config().isFeatureEnabled(null, ExperimentFlags.engagementTimeFlag)
        || ((ConfigReader) ((AppHost) this.owner).configSource).isEnabled()) {
      EngagementStats engagementStats = ((AppHost) this.owner).stats();
      ((WallClock) ((AppHost) this.owner).clock()).getClass();
      final long absoluteStartTimeMillis = System.currentTimeMillis();
      engagementStats.lastExposure.set(absoluteStartTimeMillis);
    }

    final long engagementTimeMillis = timeMillis - startTime;
    // Without reset, spans under 1000 ms are logged and dropped with startTime left as is: start
    // 5000 and now 5600 give 600, so the method returns false.
    if (!reset && engagementTimeMillis < 1000) {
      ((AppHost) this.owner)
          .logger()
          .verbose
          .log(engagementTimeMillis, "Screen exposed for less than 1000 ms. Event not sent. time");
      return false;
    }

    final long delayedEngagementTimeMillis;
    // A delayed event reports the whole span since startTime and leaves lastEventTime alone; a
    // normal event reports the time since the previous event and advances lastEventTime.
    if (isDelayedEvent) {
      delayedEngagementTimeMillis = engagementTimeMillis;
    } else {
      delayedEngagementTimeMillis = timeMillis - this.lastEventTime;
      this.lastEventTime = timeMillis;
    }

    ((AppHost) this.owner)
        .logger()
        .verbose
        .log(delayedEngagementTimeMillis, "Recording user engagement, ms");

    final Bundle result = new Bundle();
    result.putLong("", delayedEngagementTimeMillis);
    boolean androidEngineApiLt14 = !((AppHost) this.owner).config().isInactive();
    EventTracking.addToBundle(((AppHost) this.owner).screenTracker().current(androidEngineApiLt14), result, true);

    if (!isDelayedEvent) {
      ((AppHost) this.owner).eventLogger().logEvent("auto", "", result);
    }

    // Restarting the span at now and rescheduling the timer for 3600000 ms makes the next call
    // measure from this point.
    startTime = timeMillis;
    ((Timer) this.handler).cancel();
    ((Timer) this.handler).schedule(3600000);
    return true;
  }

  public final int toOffset(long timeUs) {
    long offset = timeUs - startTime;
    ((Track) this.handler).getClass();
    return (int) offset;
  }

  @Override
  public final long getLength(DataSpec dataSpec) {
    // lastEventTime is consumed once: a value of 10 returns -12 and is set to -1, after which
    // calls return -1 until it is set again.
    if (this.lastEventTime >= 0) {
      long lastEvent = this.lastEventTime;
      this.lastEventTime = -1;
      return -(lastEvent + 2);
    } else {
      return -1;
    }
  }

  @Override
  public final SampleReader createReader() {
    Preconditions.checkState(this.startTime != -1);
    long start = startTime;
    return new SampleStream((StreamSource) this.handler, start, 0);
  }

  @Override
  public final void seekTo(long timeUs) {
    long[] times = (long[]) ((SeekTable) this.owner).times;
    this.lastEventTime = times[BinarySearch.search(times, timeUs, true)];
  }

  public EngagementTimer(long start) {
    Preconditions.checkState(this.handler == null);
    this.startTime = start;
    this.lastEventTime = start + 65536;
  }

  public EngagementTimer() {
  }
}
