package unnamed;

import es.garterio.stickereditor.R;
import es.garterio.stickereditor.model.StickerPack;

/**
 * Takes the outcome of a task of my pack's page, picked by kind. 0: the pack's standing with the
 * messenger (PackTask 4). 2: the pack with an image saved into it (ProcessImageTask), which is
 * stored and shown; leaving the page then offers it to the messenger.
 */
public final class PackResultCallback implements TaskRunner.TaskCallback {
    public final StickerPackFragment fragment;
    public final StickerPack pack;
    public final int kind;

    public PackResultCallback(StickerPackFragment fragment, int kind) {
        this(fragment, null, kind);
    }

    public PackResultCallback(StickerPackFragment fragment, StickerPack pack, int kind) {
        this.fragment = fragment;
        this.pack = pack;
        this.kind = kind;
    }

    @Override
    public final void onComplete(Object result) {
        switch (kind) {
            case 0:
                fragment.stickerEditorViewModel.packStatusLiveData.setValue((PackStatus) result);
                return;
            default:
                fragment.packRepository.save(pack);
                fragment.closeAfterAddPending = true;
                fragment.stickerPackViewModel.setPack(pack);
        }
    }

    @Override
    public final void onError(Exception e) {
        switch (kind) {
            case 0:
                fragment.stickerEditorViewModel.packStatusLiveData.setValue(PackStatus.UNKNOWN);
                return;
            default:
                fragment.stickerEditorViewModel.packEvents.setValue(R.string.sticker_save_error);
        }
    }
}
