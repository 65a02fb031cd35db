package com.quavovo.hsing.views;

import android.content.Context;

/**
 * The dialog that asks before a login is given up: its positive button goes back to the guide,
 * its negative button stays; the listener also takes the third-party logins offered with it.
 */
public class LoginConfirmDialog extends MessageDialog {

    public interface ConfirmListener {
        void onBackToGuide();

        void onCancel();

        void onFacebookLogin();

        void onGoogleLogin();

        void onThirdPartyLogin();
    }

    private ConfirmListener listener;
    private String positiveText;
    private String negativeText;

    public LoginConfirmDialog(Context context) {
        super(context);
    }

    public void setPositiveText(String text) {
        positiveText = text;
        bindButtons();
    }

    public void setNegativeText(String text) {
        negativeText = text;
        bindButtons();
    }

    public void setListener(ConfirmListener listener) {
        this.listener = listener;
        bindButtons();
    }

    private void bindButtons() {
        setPositiveButton(positiveText, (dialog, which) -> {
            if (listener != null) listener.onBackToGuide();
        });
        setNegativeButton(negativeText, (dialog, which) -> {
            if (listener != null) listener.onCancel();
        });
    }
}
