package unnamed;

import android.content.Context;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import es.garterio.stickereditor.R;
import es.garterio.stickereditor.model.PublicStickerPack;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The server's answer to a report from a public sticker page, picked by kind: 0 a sticker,
 * 2 the pack, which is then marked as reported. The user is told only while the screen that
 * asked is still there.
 */
public final class ReportCallback implements Callback<Void> {
    public final Fragment fragment;
    public final int kind;
    public final WeakContextRef contextRef;
    public final PublicStickerPack pack;

    public ReportCallback(Fragment fragment, int kind, WeakContextRef contextRef) {
        this(fragment, kind, contextRef, null);
    }

    public ReportCallback(Fragment fragment, int kind, WeakContextRef contextRef, PublicStickerPack pack) {
        this.fragment = fragment;
        this.kind = kind;
        this.contextRef = contextRef;
        this.pack = pack;
    }

    @Override
    public final void onResponse(Call<Void> call, Response<Void> response) {
        if (response.isSuccessful() && this.kind == 2) {
            this.pack.reported = true;
        }
        tell(response.isSuccessful() ? R.string.report_sent : R.string.general_error_title);
    }

    @Override
    public final void onFailure(Call<Void> call, Throwable t) {
        tell(R.string.general_error_title);
    }

    private void tell(int message) {
        Context context = this.contextRef.get();
        if (context != null) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
    }
}
