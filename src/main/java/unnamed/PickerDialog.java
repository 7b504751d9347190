package unnamed;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import es.garterio.stickereditor.R;
import es.garterio.stickereditor.model.Resource;
import es.garterio.stickereditor.model.StickerPack;

import java.util.ArrayList;
import java.util.List;

/**
 * Lets the user choose the pack of mine a sticker goes into: one with room left, or a new one.
 * The target fragment gets result 2 with the pack under "sticker_pack", or result 3 for a new
 * pack.
 */
public class PickerDialog extends DialogFragment {
    /** The most stickers a pack holds. */
    public static final int STICKER_LIMIT = 30;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        StickerPackViewModel viewModel = new ViewModelProvider(requireActivity()).get(StickerPackViewModel.class);
        Resource resource = (Resource) viewModel.packs.getValue();
        List<StickerPack> packs = new ArrayList<>();
        if (resource != null && resource.data != null) {
            for (StickerPack pack : (List<StickerPack>) resource.data) {
                if (pack.getStickerCount() < STICKER_LIMIT) {
                    packs.add(pack);
                }
            }
        }
        CharSequence[] names = new CharSequence[packs.size() + 1];
        for (int i = 0; i < packs.size(); i++) {
            names[i] = packs.get(i).name;
        }
        names[packs.size()] = getString(R.string.new_pack);
        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.add_to_pack)
                .setItems(names, (dialog, which) -> {
                    Fragment target = getTargetFragment();
                    if (target != null && target.getActivity() != null) {
                        if (which < packs.size()) {
                            Intent packIntent = new Intent();
                            packIntent.putExtra("sticker_pack", packs.get(which));
                            target.onActivityResult(getTargetRequestCode(), 2, packIntent);
                        } else {
                            target.onActivityResult(getTargetRequestCode(), 3, null);
                        }
                    }
                })
                .create();
    }
}
