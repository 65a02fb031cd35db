package com.quavovo.hsing.activity;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.shadows.ShadowDialog;

/** Whether a text is shown: in a view tree, or in the dialog that was shown last. */
public final class ShownTexts {
    private ShownTexts() {
    }

    static boolean inLatestDialog(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() && in(dialog.getWindow().getDecorView(), text);
    }

    static boolean in(View view, String text) {
        return find(view, text) != null;
    }

    /** The text view of the tree that shows the text, or null. */
    public static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
