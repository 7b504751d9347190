package es.garterio.stickereditor.editor.ui.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.LifecycleOwner;

import java.lang.ref.WeakReference;

import es.garterio.stickereditor.R;
import unnamed.DialogUtils;

/**
 * The editor's modal progress dialog (dialog_editor_progress). It is dismissed by itself when its
 * owner stops or is destroyed (EditorContentLoadingProgressDialog$3).
 */
public class EditorContentLoadingProgressDialog {
    public final Context context;
    public final WeakReference<LifecycleOwner> lifecycleOwnerRef;
    public Dialog dialog;

    public EditorContentLoadingProgressDialog(Context context, LifecycleOwner owner) {
        this.context = context;
        this.lifecycleOwnerRef = new WeakReference<>(owner);
    }

    public final void show() {
        dialog = new AlertDialog.Builder(context)
                .setView(LayoutInflater.from(context).inflate(R.layout.dialog_editor_progress, null))
                .setCancelable(false)
                .create();
        DialogUtils.show(dialog, context);
        LifecycleOwner owner = lifecycleOwnerRef.get();
        if (owner != null) {
            owner.getLifecycle().addObserver(new EditorContentLoadingProgressDialog$3(this));
        }
    }

    public final void dismiss() {
        DialogUtils.dismiss(dialog, context);
    }
}
