package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import es.garterio.stickereditor.R;

/**
 * A public sticker and what can be done with it (dialog_public_sticker_detail,
 * DialogPublicStickerDetailBinding): add it to a pack of mine, share it, and, when "visible" is set,
 * report it. The target fragment, a StickerIdListener, hears the choice; a share comes to it as
 * request 4 with the share intent under Intent.EXTRA_INTENT.
 */
public class PublicStickerDetailDialog extends DialogFragment {

    /** The dialog for the sticker (its id and image), aimed at the target fragment. */
    public static PublicStickerDetailDialog newInstance(Fragment target, String sticker, Uri uri, boolean reportable) {
        Bundle args = new Bundle();
        args.putString("sticker", sticker);
        args.putParcelable("uri", uri);
        args.putBoolean("visible", reportable);
        PublicStickerDetailDialog dialog = new PublicStickerDetailDialog();
        dialog.setArguments(args);
        dialog.setTargetFragment(target, 0);
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        String sticker = requireArguments().getString("sticker");
        Uri uri = requireArguments().getParcelable("uri");
        DialogPublicStickerDetailBinding binding = DataBindingUtil.inflate(LayoutInflater.from(requireContext()), R.layout.dialog_public_sticker_detail, null, false);
        binding.setIconUri(uri);
        binding.setVisible(requireArguments().getBoolean("visible"));
        binding.setPrimaryClickListener(view -> {
            StickerIdListener listener = listener();
            dismiss();
            if (listener != null) {
                listener.onImageSelected(uri);
            }
        });
        binding.setSecondaryClickListener(view -> {
            Fragment target = getTargetFragment();
            Intent share = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, uri.toString());
            dismiss();
            if (target != null && target.getActivity() != null) {
                target.onActivityResult(4, Activity.RESULT_OK, new Intent().putExtra(Intent.EXTRA_INTENT, Intent.createChooser(share, null)));
            }
        });
        binding.setTertiaryClickListener(view -> {
            StickerIdListener listener = listener();
            dismiss();
            if (listener != null) {
                listener.reportSticker(sticker);
            }
        });
        binding.executePendingBindings();
        return new AlertDialog.Builder(requireContext()).setView(binding.getRoot()).create();
    }

    /** The target, while it is attached and listens. */
    private StickerIdListener listener() {
        Fragment target = getTargetFragment();
        return target instanceof StickerIdListener && target.getActivity() != null ? (StickerIdListener) target : null;
    }
}
