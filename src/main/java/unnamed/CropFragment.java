package unnamed;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import es.garterio.stickereditor.R;

/**
 * The editor's crop tool page (editor_fragment_crop, CropImageBinding and CropViewModel), shown
 * while it is EditorViewModel's current tool: the editor's image with its crop window, rotate,
 * flip and the shapes. The frame shows while a corner handle is held. Save puts the cropped image
 * in place of the editor's image and closes the tool; back closes it without a change.
 */
public class CropFragment extends BaseFragment {
    public ViewModelFactory viewModelFactory;
    public EditorViewModel editorViewModel;
    public CropViewModel cropViewModel;
    public CropImageBinding binding;

    public static CropFragment newInstance() {
        CropFragment fragment = new CropFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        editorViewModel = new ViewModelProvider(requireActivity(), viewModelFactory).get(EditorViewModel.class);
        cropViewModel = new ViewModelProvider(this, viewModelFactory).get(CropViewModel.class);
        editorViewModel.currentTool.observe(this, new ToolObserver(1, this));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.editor_fragment_crop, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        binding.setLifecycleOwner(getViewLifecycleOwner());
        if (cropViewModel.bitmap.getValue() == null) {
            cropViewModel.bitmap.setValue(editorViewModel.image.getValue());
        }
        cropViewModel.saveClickListener.setValue(button -> save());
        binding.setViewModel(cropViewModel);
        CropShapeAdapter shapes = new CropShapeAdapter(cropViewModel);
        binding.recyclerView.setAdapter(shapes);
        cropViewModel.cropShape.observe(getViewLifecycleOwner(), shape -> shapes.notifyDataSetChanged());
        binding.cropImageView.setOnTouchDownListener(corner -> cropViewModel.frameVisible.setValue(true));
        binding.cropImageView.setOnTouchUpListener(corner -> cropViewModel.frameVisible.setValue(false));
        requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), new BackCallback(7, editorViewModel, true));
    }

    private void save() {
        Bitmap cropped = binding.cropImageView.getCroppedImage();
        editorViewModel.image.setValue(cropped);
        editorViewModel.hasChanges.setValue(true);
        editorViewModel.setCurrentTool(null);
    }
}
