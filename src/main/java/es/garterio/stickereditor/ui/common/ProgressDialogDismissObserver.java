/*
 * Dismisses the holder's progress dialog on ON_STOP or ON_DESTROY and then drops this listener. It
 * works like the editor's dismiss observer but uses the LifecycleHolder and LifecycleEvent types
 * instead of the androidx ones.
 */
package es.garterio.stickereditor.ui.common;

import unnamed.DialogUtils;
import unnamed.LifecycleEvent;
import unnamed.LifecycleHolder;
import unnamed.LifecycleListener;

class ProgressDialogDismissObserver implements LifecycleListener {

    public final ContentLoadingProgressDialog holder;

    public ProgressDialogDismissObserver(ContentLoadingProgressDialog holder) {
        this.holder = holder;
    }

    @Override
    public final void onStateChanged(LifecycleHolder source, LifecycleEvent event) {
        if (event == LifecycleEvent.ON_STOP || event == LifecycleEvent.ON_DESTROY) {
            DialogUtils.dismiss(this.holder.dialog, this.holder.context);
            // When the reference yields null, only the dismissal takes effect and the listener
            // stays registered.
            LifecycleHolder reference = (LifecycleHolder) this.holder.lifecycleOwnerRef.get();
            if (reference != null) reference.getLifecycle().removeObserver(this);
        }
    }

}
