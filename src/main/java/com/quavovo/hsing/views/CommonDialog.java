package com.quavovo.hsing.views;

import android.content.Context;

/** A common dialog: a message dialog that may open with its title. */
public class CommonDialog extends MessageDialog {
    public CommonDialog(Context context) {
        super(context);
    }

    public CommonDialog(Context context, String title) {
        super(context, title);
    }
}
