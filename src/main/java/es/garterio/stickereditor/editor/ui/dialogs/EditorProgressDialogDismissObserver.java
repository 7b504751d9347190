/*
 * Dismisses the editor's content-loading progress dialog once its lifecycle owner stops or is
 * destroyed, then unregisters itself from that owner, so the first stop ends the observation.
 */
package es.garterio.stickereditor.editor.ui.dialogs;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import unnamed.DialogUtils;

class EditorProgressDialogDismissObserver implements LifecycleEventObserver {

    public final EditorContentLoadingProgressDialog holder;

    public EditorProgressDialogDismissObserver(EditorContentLoadingProgressDialog holder) {
        this.holder = holder;
    }

    @Override
    public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_STOP || event == Lifecycle.Event.ON_DESTROY) {
            DialogUtils.dismiss(this.holder.dialog, this.holder.context);
            // The holder's reference can return null once the owner is gone, and then
            // unregistering is skipped. The dialog is dismissed either way.
            LifecycleOwner reference = (LifecycleOwner) this.holder.lifecycleOwnerRef.get();
            if (reference != null) reference.getLifecycle().removeObserver(this);
        }
    }

}
