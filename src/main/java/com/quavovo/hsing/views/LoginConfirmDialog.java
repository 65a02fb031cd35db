package com.quavovo.hsing.views;

import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.hou.ev.R;

import app.util.ApiConfig;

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

    /** Above the two buttons, one button a login that the dialog offers instead. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = (LinearLayout) ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
        int at = root.getChildCount() - 1;
        addLogin(root, at, R.string.facebook, () -> listener.onFacebookLogin());
        addLogin(root, at + 1, R.string.google, () -> listener.onGoogleLogin());
        addLogin(root, at + 2, "hsing".equals(ApiConfig.CHANNEL) ? R.string.line : R.string.zalo, () -> listener.onThirdPartyLogin());
    }

    private void addLogin(LinearLayout root, int index, int textId, Runnable login) {
        Button button = new Button(getContext());
        button.setText(textId);
        button.setOnClickListener(v -> {
            if (listener != null) login.run();
        });
        root.addView(button, index);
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
