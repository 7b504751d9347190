package unnamed;

import com.google.android.gms.internal.ads.zzcf;

public interface ChannelSink {
    void close();

    void dispatch(TimestampSource timestampSource, OutputSink outputSink, TrackIds trackIds);

    /**
     * Sends a payload on numbered channel i. May throw zzcf.
     */
    void send(int i, PayloadData data) throws zzcf;
}
