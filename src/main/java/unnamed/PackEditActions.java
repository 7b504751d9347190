package unnamed;

import android.view.View;

import es.garterio.stickereditor.model.StickerPackMetadata;

/**
 * The buttons of the pack details form, picked by kind. 0, save: the form's values go out as
 * StickerPackMetadata on the view model's events. 1, the toolbar's navigation icon: the form is
 * closed without saving.
 */
public final class PackEditActions implements View.OnClickListener {
    public final PackEditFragment fragment;
    public final int kind;

    public PackEditActions(PackEditFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                PackEditViewModel viewModel = fragment.viewModel;
                StickerPackMetadata metadata = new StickerPackMetadata();
                metadata.name = viewModel.name.getValue();
                metadata.publisher = viewModel.publisher.getValue();
                metadata.publisherEmail = viewModel.publisherEmail.getValue();
                metadata.searchable = Boolean.TRUE.equals(viewModel.searchable.getValue());
                viewModel.events.setValue(metadata);
                return;
            }
            default:
                fragment.getParentFragmentManager().popBackStack();
        }
    }
}
