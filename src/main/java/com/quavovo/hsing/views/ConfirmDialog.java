package com.quavovo.hsing.views;

import android.content.Context;

/** A confirm dialog: a message dialog that may open with its message. */
public class ConfirmDialog extends MessageDialog {
    public ConfirmDialog(Context context) {
        super(context);
    }

    public ConfirmDialog(Context context, String message) {
        super(context);
        setMessage(message);
    }
}
