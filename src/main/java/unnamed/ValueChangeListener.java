/*
 * Copies a view's current value into the form's view model when a two-way binding reports a
 * change. The field number fixed at construction picks both the view that is read and the model
 * value that is set.
 */
package unnamed;

import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * Two-way bindings of fragment_edit_metadata: field 0 writes the e-mail text back to the view
 * model, field 1 the searchable switch.
 */
public final class ValueChangeListener implements InverseBindingListener {
    public final FormBindingImpl binding;
    public final int field;

    public ValueChangeListener(FormBindingImpl binding, int field) {
        this.binding = binding;
        this.field = field;
    }

    @Override
    public final void onChange() {
        // The view model may be unset on the binding; the view's value is still read, but then it
        // is dropped without error.
        PackEditViewModel model = binding.viewModel;
        // Any field other than 0, not only 1, takes the switch branch.
        if (field == 0) {
            String email = TextViewBindingAdapter.getTextString(binding.emailInput);
            if (model != null) {
                model.publisherEmail.setValue(email);
            }
        } else {
            boolean checked = binding.switchView.isChecked();
            if (model != null) {
                model.searchable.setValue(checked);
            }
        }
    }
}
