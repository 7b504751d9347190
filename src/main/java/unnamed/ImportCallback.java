package unnamed;

import es.garterio.stickereditor.ImporterActivity;
import es.garterio.stickereditor.model.StickerPack;

/**
 * The end of ImporterActivity's import, picked by kind. 0: the imported pack is handed to the
 * packs screen (ImporterActivity.resultObserver); a failed import shows its error. Either way the
 * progress dialog closes and so does the activity.
 */
public final class ImportCallback implements TaskRunner.TaskCallback<StickerPack> {
    public final ImporterActivity activity;
    public final int kind;
    public final ProgressDialogHelper progressDialog;

    public ImportCallback(ImporterActivity activity, int kind, ProgressDialogHelper progressDialog) {
        this.activity = activity;
        this.kind = kind;
        this.progressDialog = progressDialog;
    }

    @Override
    public final void onComplete(StickerPack pack) {
        progressDialog.dismiss();
        ImporterActivity.resultObserver.setValue(pack);
        activity.finish();
    }

    @Override
    public final void onError(Exception e) {
        progressDialog.fail();
        activity.finish();
    }
}
