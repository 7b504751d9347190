package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import es.garterio.stickereditor.R;

/**
 * The editor page (editor_fragment_editor): the layers in the StickerContainer, over the image
 * being edited. A tap selects a layer; the back key leaves the editor, after asking when there is
 * something to lose (BackCallback 2, ConfirmDialogFragment with request code 1).
 */
public class EditorFragment extends BaseSession {
    public final BackCallback backCallback = new BackCallback(2, this, true);
    public RotationHost binding;
    public EditorViewModel editorViewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        editorViewModel = new ViewModelProvider(requireActivity()).get(EditorViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return DataBindingUtil.inflate(inflater, R.layout.editor_fragment_editor, container, false).getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        binding = new RotationHost(this, DataBindingUtil.getBinding(view));
        ((EditorFragmentEditorBinding) binding.value).stickerContainer.setListener(new EditorStickerListener(this));
        requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), backCallback);
    }

    /** Adds a layer's view on top of the others. */
    public final void addLayoutToEditor(View view) {
        ((EditorFragmentEditorBinding) binding.value).stickerContainer.addView(view);
    }

    // The discard question (request code 1) was answered with OK: the editor closes.
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == -1) {
            requireActivity().finish();
        }
    }
}
