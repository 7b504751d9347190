package unnamed;

import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * Two-way android:text of fragment_edit_metadata: writes a field's new text back to the view
 * model. Field 0 is the name, 1 the publisher.
 */
public final class TextChangeListener implements InverseBindingListener {
    public final FormBindingImpl binding;
    public final int field;

    public TextChangeListener(FormBindingImpl binding, int field) {
        this.binding = binding;
        this.field = field;
    }

    @Override
    public final void onChange() {
        String text = TextViewBindingAdapter.getTextString(field == 0 ? binding.nameInput : binding.publisherInput);
        PackEditViewModel model = binding.viewModel;
        if (model != null) {
            (field == 0 ? model.name : model.publisher).setValue(text);
        }
    }
}
