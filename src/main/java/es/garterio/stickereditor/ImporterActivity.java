/*
 * Imports a sticker pack from the link or file in the launching intent. onCreate first refreshes
 * the list of accepted sticker apps. When the intent carries data, it then shows a progress dialog
 * and runs an ImportTask: on the network executor for http and https links, and on the file
 * executor for any other URI. Both report to one ImportCallback that holds the dialog.
 * onActivityResult checks the result returned by the sticker app and shows an error dialog when
 * that app's version is rejected.
 */
package es.garterio.stickereditor;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.MutableLiveData;

import es.garterio.stickereditor.model.StickerPack;

import unnamed.BaseActivity;
import unnamed.DialogUtils;
import unnamed.ImportCallback;
import unnamed.ImportTask;
import unnamed.ProgressDialogHelper;
import unnamed.StickerPackDownloader;
import unnamed.StickerPackRepository;
import unnamed.StickerUtils;
import unnamed.TaskRunner;
import unnamed.WindowUtils;

public class ImporterActivity extends BaseActivity
{
    public static final MutableLiveData<StickerPack> resultObserver = new MutableLiveData<>();
    public StickerPackRepository packRepository;
    public TaskRunner executors;
    public MagicStickerEditor application;
    public StickerPackDownloader stickerPackDownloader;

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Once the activity is finishing, no result is checked and no dialog is shown over it.
        if (isFinishing()) {
            return;
        }

        try {
            StickerUtils.checkValidationResult(1, requestCode, resultCode, this, data);
        } catch (WhatsAppUtil.WrongXAppVersionException e) {
            DialogUtils.show(getSupportFragmentManager(), getString(R.string.general_error_title), getString(R.string.wrong_xapp));
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.importer);

        int color = ContextCompat.getColor(this, R.color.colorDarkBlue);
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
        WindowUtils.applyStatusBarTheme(this, R.color.colorDarkBlue);

        // Refreshed before the import starts, so the package list in StickerUtils includes each
        // exported app that answers the enable-sticker-pack action.
        this.application.loadWhitelistedPackages();

        Uri data = getIntent().getData();

        // With no data in the intent, nothing is imported and no dialog appears.
        if (data != null) {
            ProgressDialogHelper progressDialog = new ProgressDialogHelper(this, getSupportFragmentManager(), "import-pack-progress", getString(R.string.general_loading_message), getString(R.string.download_error_message));
            progressDialog.show();

            ImportCallback callback = new ImportCallback(this, 0, progressDialog);
            // The lower-cased prefix test accepts http and https in any case, and a null scheme
            // counts as a local source. For a link whose path ends in /p/abc, only the last
            // segment, abc, goes to the task.
            boolean isHttpScheme = data.getScheme() != null && data.getScheme().toLowerCase().startsWith("http");

            if (isHttpScheme) {
                String lastPathSegment = data.getLastPathSegment();
                TaskRunner.execute(executors.networkExecutor, new ImportTask(this, 1, lastPathSegment), callback);
            } else {
                TaskRunner.execute(executors.fileExecutor, new ImportTask(this, 2, data), callback);
            }
        }
    }
}
