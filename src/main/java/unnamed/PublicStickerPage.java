package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import es.garterio.stickereditor.model.StickerPack;

/**
 * A page whose public stickers open their detail dialog (PublicStickerDetailDialog) and that does
 * what the user chose there: the public pack's page and the explore page. The sticker goes into a
 * pack of mine chosen in the pack chooser (request 3, ExportTask, with the server's download
 * count), is shared (request 4) or is reported.
 */
public abstract class PublicStickerPage extends BaseFragment implements StickerIdListener {
    public TaskRunner executor;
    public FeedRepository feedRepository;
    public StickerApi stickerApi;
    public StickerPackRepository stickerPackRepository;
    public Uri selectedUri;
    public String selectedStickerId;
    public StickerPackViewModel viewModel;

    /**
     * Shows the tapped sticker with its actions (add it to a pack of mine, share it, report it).
     * The sticker's file name is its id for the download count and the report.
     */
    public final void onStickerClick(String sticker, Uri uri) {
        selectedStickerId = sticker;
        PublicStickerDetailDialog.newInstance(this, sticker, uri, true).show(getParentFragmentManager(), null);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Activity activity = getActivity();
        if (activity == null)
            return;

        if (requestCode == 4 && data != null) {
            handleShareIntent(data.getParcelableExtra(Intent.EXTRA_INTENT));
        } else if (requestCode == 3) {
            Uri uri =this.selectedUri;
            String stickerId =this.selectedStickerId;
            // Needs the image from onImageSelected, kept across recreation by onSaveInstanceState
            // and onCreate.
            if (uri == null) {
                return;
            }

            StickerPack pack;
            // Result 2 with data brings an existing pack. Result 3 asks for a new empty one. Any
            // other result drops the selection.
            if (resultCode == 2 && data != null) {
                pack = data.getParcelableExtra("sticker_pack");
            } else {
                if (resultCode != 3) {
                    return;
                }
                pack = StickerPack.createEmpty("StickerFactory", "StickerFactory");
            }

            Context context = requireContext();
            WeakContextRef contextRef = new WeakContextRef(context);
            // The export runs on the io executor. The callback receives the same progress handler
            // and pack.
            TaskRunner.execute(executor.fileExecutor, new ExportTask(this, contextRef, uri, stickerId, pack, 2),
                    new ExportCallback(this, contextRef, pack, 1));
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the pending image selection so a dialog result that arrives after recreation
        // can still be handled.
        if (savedInstanceState != null) {
            this.selectedUri =
                    savedInstanceState.getParcelable("selectedStickerUri");
            this.selectedStickerId =
                    savedInstanceState.getString("selectedStickerId");
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        // These keys must match the ones read in onCreate.
        outState.putParcelable("selectedStickerUri", this.selectedUri);
        outState.putString("selectedStickerId", this.selectedStickerId);
    }

    @Override
    public final void onImageSelected(Uri uri) {
        this.selectedUri = uri;
        PackChooserDialog dialog= new PackChooserDialog();
        // Request code 3 routes the dialog result into the matching branch of onActivityResult.
        dialog.setTargetFragment(this, 3);
        dialog.show(getParentFragmentManager(), null);
    }

    @Override
    public final void reportSticker(String stickerId) {
        Context context = this.requireContext();
        WeakContextRef contextRef = new WeakContextRef(context);

        this.feedRepository.reportSticker(stickerId)
                .enqueue(new ReportCallback(this,0,contextRef));
    }

    /** Starts the activity that request 4's result chose. */
    public final void handleShareIntent(Intent intent) {
        startActivity(intent);
    }
}
