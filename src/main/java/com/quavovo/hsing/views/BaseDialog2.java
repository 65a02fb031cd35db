package com.quavovo.hsing.views;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

/** A second dialog base: a Dialog with a theme. */
public class BaseDialog2 extends Dialog {
    public BaseDialog2(Context context) {
        super(context);
    }

    public BaseDialog2(Context context, int themeResId) {
        super(context, themeResId);
    }

    /** Shows the dialog with content for the given seconds, then closes it. */
    public void showContent(int seconds, View content) {
        setContentView(content);
        show();
        content.postDelayed(() -> {
            if (isShowing()) {
                dismiss();
            }
        }, seconds * 1000L);
    }
}
