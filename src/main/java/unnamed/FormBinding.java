/*
 * Gives code direct access to the form's email and name fields, its switch and its toolbar, while
 * the generated subclass holds the PackEditViewModel that the layout reads.
 */
package unnamed;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Generated binding base of fragment_edit_metadata (FormBindingImpl): the views with ids and the
 * viewModel variable. Seven LiveData slots.
 */
public abstract class FormBinding extends ViewDataBinding {
    public final TextInputLayout emailLayout;
    public final TextInputLayout nameLayout;
    public final SwitchMaterial switchView;
    public final MaterialToolbar toolbar;
    public PackEditViewModel viewModel;

    public FormBinding(Object bindingComponent, View root, TextInputLayout emailLayout,
            TextInputLayout nameLayout, SwitchMaterial switchView, MaterialToolbar toolbar) {
        // Seven is the number of observable slots the base class sets aside for the subclass's
        // expressions.
        super(bindingComponent, root, 7);
        this.emailLayout = emailLayout;
        this.nameLayout = nameLayout;
        this.switchView = switchView;
        this.toolbar = toolbar;
    }

    public abstract void setViewModel(PackEditViewModel viewModel);
}
