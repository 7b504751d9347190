/*
 * Each instance serves one kind of LiveData on StickerPackFragment. onChanged casts the value to
 * that kind's type and writes it into the shared StickerPackAdapter, the toolbar menu, the binding
 * or the view models. Kinds 1 and 2 both act on the selection, and kind 2 may post a narrower
 * SelectionState to selectionLiveData.
 */
package unnamed;

import android.text.TextUtils;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import es.garterio.stickereditor.R;
import es.garterio.stickereditor.model.Resource;
import es.garterio.stickereditor.model.StickerPack;

import java.util.List;

/**
 * What my pack's page shows of its view models, picked by kind: 0 a message (string id) shown
 * once, 1 the chosen stickers, 2 the open pack (emptied slots leave the choice; its standing
 * with the messenger is asked again), 3 the stored packs (the open pack is shown as stored),
 * 4 the pack's standing with the messenger.
 */
public final class StatefulListener implements Observer<Object> {
    public final StickerPackFragment fragment;
    public final int kind;

    public StatefulListener(StickerPackFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onChanged(Object value) {
        switch (kind) {
            case 0: {
                // Null is skipped. That is the value set just below once the message is shown, so
                // the message appears only a single time.
                if (value != null) {
                    Toast.makeText(fragment.requireContext(), (Integer) value, Toast.LENGTH_LONG).show();
                    fragment.stickerEditorViewModel.packEvents.setValue(null);
                }
                return;
            }
            case 1: {
                SelectionState selection = (SelectionState) value;
                StickerPackAdapter adapter = (StickerPackAdapter) fragment.adapterHolder.value;
                adapter.selectedStickers = selection.mask;
                // Every slot is redrawn, since any bit of the mask may have changed.
                adapter.notifyDataSetChanged();
                MenuItem deleteStickers = ((FragmentDetailBinding) fragment.binding.value).toolbar.getMenu().findItem(R.id.delete_stickers_menu_item);
                // The delete item is visible only while at least one bit is set.
                deleteStickers.setVisible(selection.mask != 0L);
                return;
            }
            case 2: {
                StickerPack pack = (StickerPack) value;
                StickerPackAdapter adapter = (StickerPackAdapter) fragment.adapterHolder.value;
                adapter.stickerPack = pack;
                adapter.notifyDataSetChanged();
                // Only the first pack delivered is kept as sourcePack; later packs do not replace
                // it.
                if (fragment.sourcePack == null) {
                    fragment.sourcePack = pack;
                }
                // Only slots that still hold a sticker stay chosen.
                SelectionState selection = fragment.stickerEditorViewModel.selectionLiveData.getValue();
                // Example: mask 0b101 with slot 2 now empty keeps 0b001. A null pack keeps
                // nothing, and the selection value must already be set.
                long kept = 0L;
                for (int i = 0; pack != null && i < pack.stickers.size(); i++) {
                    if (selection.isSelected(i) && !TextUtils.isEmpty(pack.stickers.get(i))) {
                        kept |= 1L << i;
                    }
                }
                // This is posted only on a change, so an unchanged choice does not trigger another
                // update.
                if (kept != selection.mask) {
                    fragment.stickerEditorViewModel.selectionLiveData.setValue(new SelectionState(kept));
                }
                TaskRunner.runAsync(fragment.appExecutors.mainThread, new PackTask(fragment, 4, new StickerFileStore(fragment.requireContext())),
                        new PackResultCallback(fragment, 0));
                return;
            }
            case 3: {
                Resource resource = (Resource) value;
                StickerPack open = fragment.getSelectedPack();
                // Nothing happens until the list has loaded and a pack is open.
                if (resource == null || resource.data == null || open == null) {
                    return;
                }
                // There is no break: if several stored packs share the identifier, the last one is
                // set.
                for (StickerPack stored : (List<StickerPack>) resource.data) {
                    if (TextUtils.equals(stored.identifier, open.identifier)) {
                        fragment.stickerPackViewModel.setPack(stored);
                    }
                }
                return;
            }
            // Any other kind takes the value as a PackStatus.
            default:
                ((FragmentDetailBinding) fragment.binding.value).setPackStatus((PackStatus) value);
        }
    }
}
