package com.quavovo.hsing.views;

import android.content.Context;

/** A confirm dialog: a message dialog that may open with its title. */
public class ConfirmDialog extends MessageDialog {
    public ConfirmDialog(Context context) {
        super(context);
    }

    public ConfirmDialog(Context context, String title) {
        super(context, title);
    }

    /** Shows the dialog; its confirm button runs onConfirm, then the dialog closes. */
    public void showConfirm(kotlin.jvm.functions.Function0<kotlin.Unit> onConfirm) {
        setConfirmButton(getContext().getString(com.hou.ev.R.string.confirm), (dialog, which) -> {
            onConfirm.invoke();
            dialog.dismiss();
        });
        setCancelButton(getContext().getString(com.hou.ev.R.string.cancel), (dialog, which) -> dialog.dismiss());
        show();
    }
}
