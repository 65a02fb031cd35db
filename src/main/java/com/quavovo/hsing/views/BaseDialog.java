package com.quavovo.hsing.views;

import android.app.Dialog;
import android.content.Context;

/** The app's dialog base: a Dialog with a theme. */
public class BaseDialog extends Dialog {
    /** The context (an activity) that the dialog was made for. */
    protected final Context ownerContext;

    public BaseDialog(Context context) {
        super(context);
        this.ownerContext = context;
    }

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.ownerContext = context;
    }
}
