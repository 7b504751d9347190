/*
 * Keeps a pack-details form in step with the LiveData fields of PackEditViewModel in both
 * directions. Each LiveData gets a listener slot whose change handler sets one dirty bit, and
 * setViewModel sets another. executeBindings takes and clears those bits under the instance lock,
 * re-reads only the sources the bits select and writes them to the views. On the full-rebind pass
 * it also installs the text watchers and the switch callback that carry user edits back. The
 * constructor ends with invalidateAll, so the first pass both fills every view and wires those
 * listeners.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import es.garterio.stickereditor.R;

/**
 * Dirty bits, as read from the masks in executeBindings: 0x1 buttonText, 0x2 buttonEnabled, 0x4
 * publisher, 0x8 publisherEmail, 0x10 name, 0x20 searchable, 0x40 saveAction, 0x80 viewModel, 0x100 full
 * rebind.
 */
public final class FormBindingImpl
        extends FormBinding {
    /**
     * The two instances of each listener type differ only in the integer passed with this binding.
     */
    public final TextChangeListener nameCallback;
    public final ValueChangeListener emailCallback;
    public final TextChangeListener publisherCallback;
    public final ValueChangeListener searchableCallback;
    /**
     * Guarded by synchronized (this); hasPendingBindings, the change handlers and executeBindings
     * all take that lock.
     */
    public long dirtyFlags;
    public final TextInputEditText nameInput;
    public final TextInputEditText emailInput;
    public final TextInputEditText publisherInput;
    public final MaterialButton saveButton;
    /**
     * Gives indexes 6 to 9 of the bindings array; the constructor reads 6 as the toolbar and 7 and
     * 9 as text layouts, while 8 is mapped but not read here.
     */
    public static final SparseIntArray viewIdMap;

    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.toolbar, 6);
        viewIdMap.put(R.id.nameLayout, 7);
        viewIdMap.put(R.id.authorLayout, 8);
        viewIdMap.put(R.id.emailLayout, 9);
    }

    public FormBindingImpl(View view) {
        // The array size of 10 covers indexes 0 to 9.
        this(view, ViewDataBinding.mapBindings(view, 10, null, viewIdMap));
    }

    private FormBindingImpl(View view, Object[] bindings) {
        super(null, view, (TextInputLayout) bindings[9], (TextInputLayout) bindings[7], (SwitchMaterial) bindings[4], (MaterialToolbar) bindings[6]);
        nameCallback = new TextChangeListener(this, 0);
        emailCallback = new ValueChangeListener(this, 0);
        publisherCallback = new TextChangeListener(this, 1);
        searchableCallback = new ValueChangeListener(this, 1);
        // Every bit is set here, but invalidateAll below replaces the flags with 0x100 alone.
        dirtyFlags = -1L;
        ((LinearLayout) bindings[0]).setTag(null);
        nameInput = (TextInputEditText) bindings[1];
        nameInput.setTag(null);
        emailInput = (TextInputEditText) bindings[2];
        emailInput.setTag(null);
        publisherInput = (TextInputEditText) bindings[3];
        publisherInput.setTag(null);
        saveButton = (MaterialButton) bindings[5];
        saveButton.setTag(null);
        switchView.setTag(null);
        // Storing the binding on the root view under R.id.dataBinding lets it be looked up from
        // that view.
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 256L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        // localFieldId is the slot passed to updateLiveDataRegistration (0 to 6). Only fieldId 0, a change
        // of the whole value, marks anything dirty.
        switch (localFieldId) {
            default: {
                return false;
            }
            case 6: {
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    dirtyFlags |= 0x40L;
                    return true;
                }
            }
            case 5: {
                return this.onChangeSearchable(fieldId);
            }
            case 4: {
                return this.onChangeName(fieldId);
            }
            case 3: {
                return this.onChangePublisherEmail(fieldId);
            }
            case 2: {
                return this.onChangePublisher(fieldId);
            }
            case 1: {
                return this.onChangeButtonEnabled(fieldId);
            }
            // Slot 0 leaves the switch and reaches the button-text handler below.
            case 0:
        }
        return this.onChangeButtonText(fieldId);
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean accepted = false;
        // 48 is the viewModel variable; any other id is refused by returning false.
        if (48 == variableId) {
            accepted = true;
            this.setViewModel((PackEditViewModel) variable);
        }
        return accepted;
    }

    @Override
    public final void setViewModel(PackEditViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // 0x80 is part of every read mask in executeBindings, so a new model re-reads and
            // re-registers all seven sources.
            this.dirtyFlags |= 0x80L;
        }
        this.notifyPropertyChanged(48);
        this.requestRebind();
    }

    /**
     * Each of these six handlers works the same way and differs only in the bit it sets.
     */
    public final boolean onChangePublisherEmail(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 8L;
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeButtonText(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
                return true;
            }
        }
        return false;
    }

    public final boolean onChangePublisher(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 4L;
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeButtonEnabled(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 2L;
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeName(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x10L;
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeSearchable(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x20L;
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            // Clearing under the lock means a change arriving mid-pass sets its bit again and is
            // picked up by a later pass instead of being lost.
            this.dirtyFlags = 0L;
        }
        PackEditViewModel model = this.viewModel;
        String buttonText;
        boolean buttonEnabled;
        String publisher;
        String name;
        View.OnClickListener clickListener;
        String email;
        boolean checked;
        // 0x1ff covers all nine bits, so any dirty bit enters this branch.
        if ((0x1ffL & flags) != 0L) {
            // 0x181 is buttonText 0x1 plus viewModel 0x80 plus full rebind 0x100; for example,
            // flags 0x4 fail this test and pass only the publisher test.
            if ((flags & 0x181L) != 0L) {
                MutableLiveData buttonTextValue = model != null ? model.buttonText : null;
                // Passing null unregisters the slot, so with no model nothing stays observed.
                this.updateLiveDataRegistration(0, buttonTextValue);
                buttonText = buttonTextValue != null ? (String) buttonTextValue.getValue() : null;
            } else {
                buttonText = null;
            }
            if ((flags & 0x182L) != 0L) {
                LiveData enabledValue = model != null ? model.buttonEnabled : null;
                this.updateLiveDataRegistration(1, enabledValue);
                // safeUnbox turns a missing value into false.
                buttonEnabled = ViewDataBinding.safeUnbox(enabledValue != null ? (Boolean) enabledValue.getValue() : null);
            } else {
                buttonEnabled = false;
            }
            if ((flags & 0x184L) != 0L) {
                MutableLiveData publisherValue = model != null ? model.publisher : null;
                this.updateLiveDataRegistration(2, publisherValue);
                publisher = publisherValue != null ? (String) publisherValue.getValue() : null;
            } else {
                publisher = null;
            }
            if ((flags & 0x188L) != 0L) {
                MutableLiveData emailValue = model != null ? model.publisherEmail : null;
                this.updateLiveDataRegistration(3, emailValue);
                email = emailValue != null ? (String) emailValue.getValue() : null;
            } else {
                email = null;
            }
            if ((flags & 0x190L) != 0L) {
                MutableLiveData nameValue = model != null ? model.name : null;
                this.updateLiveDataRegistration(4, nameValue);
                name = nameValue != null ? (String) nameValue.getValue() : null;
            } else {
                name = null;
            }
            if ((flags & 0x1a0L) != 0L) {
                MutableLiveData checkedValue = model != null ? model.searchable : null;
                this.updateLiveDataRegistration(5, checkedValue);
                checked = ViewDataBinding.safeUnbox(checkedValue != null ? (Boolean) checkedValue.getValue() : null);
            } else {
                checked = false;
            }
            if ((flags & 0x1c0L) != 0L) {
                MutableLiveData clickValue = model != null ? model.saveAction : null;
                this.updateLiveDataRegistration(6, clickValue);
                clickListener = clickValue != null ? (View.OnClickListener) clickValue.getValue() : null;
            } else {
                clickListener = null;
            }
        } else {
            // With no bit set, none of the view updates below run, so these defaults are never
            // applied.
            clickListener = null;
            buttonText = null;
            buttonEnabled = false;
            publisher = null;
            checked = false;
            email = null;
            name = null;
        }
        if ((flags & 0x190L) != 0L) {
            // TextViewBindingAdapter.setText returns early when the contents are unchanged, so
            // text echoed back through the watcher does not reset the field.
            TextViewBindingAdapter.setText(this.nameInput, name);
        }
        if ((0x100L & flags) != 0L) {
            // Watchers are installed only on a full rebind; other passes leave them in place.
            TextViewBindingAdapter.setTextWatcher(this.nameInput, this.nameCallback);
            TextViewBindingAdapter.setTextWatcher(this.emailInput, this.emailCallback);
            TextViewBindingAdapter.setTextWatcher(this.publisherInput, this.publisherCallback);
            // No plain checked-change listener is passed; searchableCallback is the
            // inverse-binding callback that reports the new state.
            CompoundButtonBindingAdapter.setListeners(this.switchView, null, this.searchableCallback);
        }
        if ((0x188L & flags) != 0L) {
            TextViewBindingAdapter.setText(this.emailInput, email);
        }
        if ((flags & 0x184L) != 0L) {
            TextViewBindingAdapter.setText(this.publisherInput, publisher);
        }
        if ((flags & 0x181L) != 0L) {
            TextViewBindingAdapter.setText(this.saveButton, buttonText);
        }
        if ((flags & 0x182L) != 0L) {
            this.saveButton.setEnabled(buttonEnabled);
        }
        if ((0x1c0L & flags) != 0L) {
            // A null value clears any earlier click listener.
            this.saveButton.setOnClickListener(clickListener);
        }
        if ((flags & 0x1a0L) != 0L) {
            SwitchMaterial switchView = this.switchView;
            // setChecked is skipped when the state already matches, so the switch's callbacks do
            // not fire for a value it already shows.
            if (switchView.isChecked() != checked) {
                switchView.setChecked(checked);
            }
        }
    }
}
