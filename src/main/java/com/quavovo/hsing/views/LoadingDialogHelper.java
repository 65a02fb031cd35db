/*
 * Holds one static dialog. Each show dismisses the previous dialog before it creates a new one.
 */
package com.quavovo.hsing.views;

import android.content.Context;

/** Shows one loading dialog at a time and dismisses it. */
public final class LoadingDialogHelper {
    private static LoadingDialog dialog;

    private LoadingDialogHelper() {
    }

    public static LoadingDialog show(Context context) {
        // The default shows no message and lets the user cancel.
        return show(context, null, true);
    }

    public static LoadingDialog show(Context context, String message, boolean cancelable) {
        dismiss();
        dialog = new LoadingDialog(context);
        dialog.setMessage(message);
        dialog.setCancelable(cancelable);
        dialog.show();
        return dialog;
    }

    public static void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // The reference is cleared even when the dialog had already closed, for example after the
        // user cancelled it.
        dialog = null;
    }
}
