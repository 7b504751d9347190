package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBinderMapperImpl;

import es.garterio.stickereditor.model.StickerPackMetadata;

public class PackEditFragment extends BaseSession implements BackPressHandler {

    public ViewModelFactory viewModelFactory;

    public PackEditViewModel viewModel;
    public RotationHost binding;

    public static final int REQUEST_NONE = 0;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container) {
        DataBinderMapperImpl mapper = BindingUtil.mapper;
        View view = inflater.inflate(2131492958, container, false);

        return BindingUtil.mapper.b(view, 2131492958).root;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        DataBinderMapperImpl mapper = BindingUtil.mapper;
        PackEditBinding binding = (PackEditBinding) ViewBindings.getBinding(view);
        this.binding = new RotationHost(this, binding);
        ((PackEditBinding) this.binding.value).setLifecycleOwner(getViewLifecycleOwner());
        ((PackEditBinding) this.binding.value).nameInput.requestFocus();
        ((PackEditBinding) this.binding.value).toolbar.setNavigationOnClickListener(new PackEditActions(this, 1));
    }

    @Override
    public final void onActivityCreated() {
        // Sets the flag the framework checks in place of calling the superclass method.
        mCalled = true;

        StickerPackMetadata metadata = requireArguments().getParcelable("metadata");
        // Missing metadata falls back to a default instance, so the fields below are never read
        // from null.
        if (metadata == null) metadata = new StickerPackMetadata();
        
        // Selects both the button text and the toolbar title.
        boolean isNew = requireArguments().getBoolean("isNew", false);
        viewModel = (PackEditViewModel) new ViewModelFactory2(this, viewModelFactory).get(PackEditViewModel.class);

        viewModel.name.setValue(metadata.name);
        viewModel.publisher.setValue(metadata.publisher);
        viewModel.publisherEmail.setValue(metadata.publisherEmail);

        viewModel.searchable.setValue(metadata.searchable);
        viewModel.buttonText.setValue(getString(isNew ? 2131886206 : 2131886380));
        viewModel.saveAction.setValue(new PackEditActions(this, 0));
        viewModel.events.observe(getViewLifecycleOwner(), new FragmentObserver(10, this));

        ((PackEditBinding) binding.value).toolbar.setTitle(isNew ? 2131886327 : 2131886173);
        ((PackEditBinding) binding.value).setViewModel(viewModel);
    }

    @Override
    public final void onResume() {
        mCalled = true;

        // Opens the keyboard for the name field focused in onViewCreated.
        KeyboardHelper.showKeyboard(requireContext(), ((PackEditBinding) binding.value).root);
    }
}
