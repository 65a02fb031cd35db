package com.quavovo.hsing.views.popwindow;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

/**
 * A web page shown as a dialog; a link that it opens is an action told to its listener.
 */
public class WebDialog extends DialogFragment {

    public static final Companion Companion = new Companion();

    /** Hears the URLs that the page opens. */
    public interface OnUrlActionListener {
        void onUrlAction(WebDialog dialog, String url);
    }

    /** Hears the dialog close, with the URL it showed. */
    public interface OnDismissListener {
        void onDismiss(WebDialog webDialog, String url);
    }

    public static final class Companion {
        private Companion() {
        }

        public WebDialog newInstance(String url, float ratio, boolean closeWhenTouchOutside) {
            return WebDialog.newInstance(url, ratio, closeWhenTouchOutside);
        }
    }

    private OnUrlActionListener onUrlActionListener;
    private OnDismissListener webDismissListener;

    /**
     * A dialog for url at the given height-to-width ratio (0 for the default height), closed by a
     * touch outside when closeWhenTouchOutside is set.
     */
    public static WebDialog newInstance(String url, float ratio, boolean closeWhenTouchOutside) {
        Bundle args = new Bundle();
        args.putString("base_webview_url", url);
        args.putFloat("ratio", ratio);
        args.putBoolean("closeWhenTouchOutside", closeWhenTouchOutside);
        WebDialog dialog = new WebDialog();
        dialog.setArguments(args);
        return dialog;
    }

    public void setOnUrlActionListener(OnUrlActionListener listener) {
        this.onUrlActionListener = listener;
    }

    public void setWebDismissListener(OnDismissListener listener) {
        this.webDismissListener = listener;
    }

    /** The page this dialog shows, or null. */
    public String getUrl() {
        Bundle args = getArguments();
        return args == null ? null : args.getString("base_webview_url");
    }

    public boolean isShowing() {
        Dialog dialog = getDialog();
        return dialog != null && dialog.isShowing();
    }

    @Override
    public void onStart() {
        super.onStart();
        Bundle args = getArguments();
        Dialog dialog = getDialog();
        if (dialog != null && args != null && args.containsKey("closeWhenTouchOutside")) {
            dialog.setCanceledOnTouchOutside(args.getBoolean("closeWhenTouchOutside"));
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (webDismissListener != null) {
            webDismissListener.onDismiss(this, getUrl());
        }
    }
}
