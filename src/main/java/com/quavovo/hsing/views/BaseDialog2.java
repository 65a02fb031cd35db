package com.quavovo.hsing.views;

import android.app.Dialog;
import android.content.Context;

/** A second dialog base: a Dialog with a theme. */
public class BaseDialog2 extends Dialog {
    public BaseDialog2(Context context) {
        super(context);
    }

    public BaseDialog2(Context context, int themeResId) {
        super(context, themeResId);
    }
}
