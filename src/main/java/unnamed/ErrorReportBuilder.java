/*
 * Collects the fields of an error report through chained setters and then builds one yd6 from
 * them. Each setter locks the instance, stores its value and returns this. The stack-trace hash,
 * the exception line and the details are kept only while the xl4.d.c.a(yn4.K7) flag is on. m may
 * run before collectDeviceInfo or c have been called, because it fills in whatever is still
 * missing before building.
 */
package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.IBinder;
import android.os.SystemClock;
import android.text.TextUtils;

import java.util.List;

public final class ErrorReportBuilder implements td6 {

    public long startTime = 0L;

    /**
     * A value of -1 means no end time has been recorded yet; m tests for a negative value.
     */
    public long endTime = -1L;

    public boolean flagged = false;

    public int status = 2;

    /**
     * Stays 2 when collectDeviceInfo finds no resources or configuration; otherwise it is 3 or 4.
     */
    public int orientation = 2;

    public int deviceState = 0;

    public String primaryId = "";

    public String secondaryId = "";

    public String requestTag = "";

    public String label = "";

    public String exceptionLine = "";

    public String stackTraceHash = "";

    public String details = "";

    /**
     * Once set, every later call to m returns null, so each builder yields at most one report.
     */
    public boolean built = false;

    public boolean infoCollected = false;

    public final Context context;

    public final int type;

    public ErrorReportBuilder(Context context, int type) {
        this.context = context;
        this.type = type;
    }

    @Override
    public final td6 N(String tag) {
        synchronized (this) {
            this.requestTag = tag;
        }
        return this;
    }

    @Override
    public final td6 a(int status) {
        synchronized (this) {
            this.status = status;
        }
        return this;
    }

    @Override
    public final td6 b(b95 result) {
        synchronized (this) {
            // An empty value leaves the earlier primaryId in place, which may come from n or is
            // the default "".
            String primary = ((ea6) result.x).b;
            if (!TextUtils.isEmpty(primary)) {
                this.primaryId = primary;
            }
            List list = (List) result.w;
            int size = list.size();
            // Only the first non-empty value in the list is kept; any later entries are ignored.
            for (int i = 0; i < size; i++) {
                String secondary = ((ca6) list.get(i)).b0;
                if (!TextUtils.isEmpty(secondary)) {
                    this.secondaryId = secondary;
                    break;
                }
            }
        }
        return this;
    }

    @Override
    public final td6 c() {
        recordEndTime();
        return this;
    }

    @Override
    public final td6 d(Throwable e) {
        synchronized (this) {
            if (((Boolean) xl4.d.c.a(yn4.K7)).booleanValue()) {
                // The stack-trace text from cz4.e is digested under the "SHA-256" algorithm name,
                // so equal traces give equal hashes.
                this.stackTraceHash = i97.x(p45.n(cz4.e(e), "SHA-256"));
                String trace = cz4.e(e);
                f16 splitter = f16.H(new vi6('\n'));
                // Keeps only the first piece of the trace after splitting it on '\n', such as
                // "java.lang.IllegalStateException: boom".
                this.exceptionLine = (String) splitter.M(trace).next();
            }
        }
        return this;
    }

    @Override
    public final td6 e() {
        collectDeviceInfo();
        return this;
    }

    public final synchronized void collectDeviceInfo() {
        wl7 holder = wl7.A;
        this.deviceState = holder.e.A(this.context);
        Resources resources = this.context.getResources();
        int orientation = 2;
        if (resources != null) {
            Configuration configuration = resources.getConfiguration();
            if (configuration != null) {
                // Configuration.orientation 2 is ORIENTATION_LANDSCAPE and maps to 4. Every other
                // value, portrait (1) included, maps to 3.
                orientation = configuration.orientation == 2 ? 4 : 3;
            }
        }
        this.orientation = orientation;
        // The start time is taken here and the end time in recordEndTime. Both use
        // elapsedRealtime, so changing the wall clock does not affect the interval.
        this.startTime = SystemClock.elapsedRealtime();
        this.infoCollected = true;
    }

    @Override
    public final td6 f0(boolean flagged) {
        synchronized (this) {
            this.flagged = flagged;
        }
        return this;
    }

    public final synchronized void recordEndTime() {
        this.endTime = SystemClock.elapsedRealtime();
    }

    @Override
    public final synchronized boolean j() {
        return this.infoCollected;
    }

    @Override
    public final boolean k() {
        // Unlike j, this read of requestTag does not take the lock.
        return !TextUtils.isEmpty(this.requestTag);
    }

    @Override
    public final synchronized yd6 m() {
        if (this.built) {
            return null;
        }
        this.built = true;
        // Fills in the missing parts so the report always has an orientation, a start time and an
        // end time. For example, if c was never called, endTime is still -1 and becomes the
        // current time here.
        if (!this.infoCollected) {
            collectDeviceInfo();
        }
        if (this.endTime < 0) {
            recordEndTime();
        }
        return new yd6(this);
    }

    @Override
    public final td6 n(iv5 source) {
        synchronized (this) {
            IBinder binder = source.z;
            // The binder is cast to pg5, and any non-empty value from it replaces what b may have
            // set.
            if (binder != null) {
                pg5 info = (pg5) binder;
                String primary = info.y;
                if (!TextUtils.isEmpty(primary)) {
                    this.primaryId = primary;
                }
                String secondary = info.w;
                if (!TextUtils.isEmpty(secondary)) {
                    this.secondaryId = secondary;
                }
            }
        }
        return this;
    }

    @Override
    public final td6 q(String label) {
        synchronized (this) {
            this.label = label;
        }
        return this;
    }

    @Override
    public final td6 w(String details) {
        synchronized (this) {
            // When the flag is off the details are dropped and the field stays "".
            if (((Boolean) xl4.d.c.a(yn4.K7)).booleanValue()) {
                this.details = details;
            }
        }
        return this;
    }
}
