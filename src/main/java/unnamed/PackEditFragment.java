/*
 * Shows a form for a sticker pack's name, publisher, email and searchable flag. The form is bound
 * to a PackEditViewModel that is filled from the "metadata" and "isNew" arguments. onViewCreated
 * sets up the binding before onActivityCreated fills the model, and onResume opens the keyboard.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import es.garterio.stickereditor.model.StickerPackMetadata;
import es.garterio.stickereditor.R;

public class PackEditFragment extends BaseFragment implements BackPressHandler {

    public ViewModelFactory viewModelFactory;
    public StickerPackRepository packStore;

    public PackEditViewModel viewModel;
    public OwnedValue binding;

    public static final int REQUEST_NONE = 0;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_edit_metadata, container, false).getRoot();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // Fetches the binding that onCreateView's inflate attached to the root view. It is kept in
        // an OwnedValue tied to this fragment.
        FormBindingImpl binding = DataBindingUtil.getBinding(view);
        this.binding = new OwnedValue(this, binding);
        ((FormBindingImpl) this.binding.value).setLifecycleOwner(getViewLifecycleOwner());
        ((FormBindingImpl) this.binding.value).nameInput.requestFocus();
        ((FormBindingImpl) this.binding.value).toolbar.setNavigationOnClickListener(new PackEditActions(this, 1));
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        StickerPackMetadata metadata = requireArguments().getParcelable("metadata");
        // Missing metadata falls back to an empty StickerPackMetadata, so the model fields receive
        // its defaults.
        if (metadata == null) metadata = new StickerPackMetadata();
        
        // isNew chooses both the button label and the toolbar title, create or edit.
        boolean isNew = requireArguments().getBoolean("isNew", false);
        viewModel = new ViewModelProvider(this, viewModelFactory).get(PackEditViewModel.class);

        viewModel.name.setValue(metadata.name);
        viewModel.publisher.setValue(metadata.publisher);
        viewModel.publisherEmail.setValue(metadata.publisherEmail);

        viewModel.searchable.setValue(metadata.searchable);
        viewModel.buttonText.setValue(getString(isNew ? R.string.create_pack : R.string.save_changes));
        viewModel.saveAction.setValue(new PackEditActions(this, 0));
        // Events are observed with the view lifecycle owner, so observation stops when the view is
        // destroyed.
        viewModel.events.observe(getViewLifecycleOwner(), new FragmentObserver(10, this));

        ((FormBindingImpl) binding.value).toolbar.setTitle(isNew ? R.string.new_pack_title : R.string.edit_pack_title);
        ((FormBindingImpl) binding.value).setViewModel(viewModel);
    }

    @Override
    public final void onResume() {
        super.onResume();

        // Runs on every resume, so returning to the screen reopens the keyboard.
        KeyboardHelper.showKeyboard(requireContext(), ((FormBindingImpl) binding.value).getRoot());
    }
}
