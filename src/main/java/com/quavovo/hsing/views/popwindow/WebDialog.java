package com.quavovo.hsing.views.popwindow;

import android.app.Dialog;

import androidx.fragment.app.DialogFragment;

/**
 * A web page shown as a dialog; a link that it opens is an action told to its listener.
 */
public class WebDialog extends DialogFragment {

    /** Hears the URLs that the page opens. */
    public interface OnUrlActionListener {
        void onUrlAction(WebDialog dialog, String url);
    }

    private OnUrlActionListener onUrlActionListener;

    public void setOnUrlActionListener(OnUrlActionListener listener) {
        this.onUrlActionListener = listener;
    }

    public boolean isShowing() {
        Dialog dialog = getDialog();
        return dialog != null && dialog.isShowing();
    }
}
