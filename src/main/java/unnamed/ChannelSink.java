package unnamed;

import com.google.android.gms.internal.ads.zzcf;

public interface ChannelSink {
    void close();

    void dispatch(TimestampSource timestampSource, OutputSink outputSink, TrackIds trackIds);

    /**
     * Sends a payload on the numbered channel. May throw zzcf.
     */
    void send(int channel, PayloadData data) throws zzcf;
}
