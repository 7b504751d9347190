package unnamed;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;

import es.garterio.stickereditor.MagicStickerEditor;
import es.garterio.stickereditor.R;
import es.garterio.stickereditor.model.Resource;

import java.util.List;

/**
 * The pack chooser (dialog_pack_chooser): lets the user choose the pack of mine a sticker goes
 * into, one with room left, or a new one. Its rows are built by SwitchTask 17. The target fragment
 * gets result 2 with the pack under "sticker_pack" (DispatchingClickListener 8), or result 3 for a
 * new pack.
 */
public class PackChooserDialog extends DialogFragment {
    /** The most stickers a pack holds. */
    public static final int STICKER_LIMIT = 30;

    public final StickerListController controller = new StickerListController();

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        DialogPackChooserBinding binding = DataBindingUtil.inflate(LayoutInflater.from(requireContext()), R.layout.dialog_pack_chooser, null, false);
        PackChooserAdapter adapter = new PackChooserAdapter(this);
        binding.recyclerView.setAdapter(adapter);
        // My packs with room left, as chooser rows; null while they load.
        MutableLiveData<List> source = new MutableLiveData<>();
        MagicStickerEditor app = (MagicStickerEditor) requireContext().getApplicationContext();
        StickerPackViewModel viewModel = new ViewModelProvider(requireActivity(), app.component.viewModelFactory).get(StickerPackViewModel.class);
        viewModel.packs.observe(this, value -> {
            Resource resource = (Resource) value;
            source.setValue(resource == null || resource.data == null ? null
                    : ThemeResolver.map(ThemeResolver.filter((List<Object>) resource.data, new DispatchFunction(11)), new DispatchFunction(12)));
            new SwitchTask(17, controller, source, app).run();
        });
        controller.items.observe(this, adapter::submit);
        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.add_to_pack)
                .setView(binding.getRoot())
                .create();
    }

    /** The "new pack" row: the target makes an empty pack for the sticker. */
    public final void chooseNewPack() {
        Fragment target = getTargetFragment();
        if (target != null && target.getActivity() != null) {
            target.onActivityResult(getTargetRequestCode(), 3, null);
        }
        dismiss();
    }
}
