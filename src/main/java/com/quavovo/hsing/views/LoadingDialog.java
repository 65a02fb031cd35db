/*
 * Builds its content in code in onCreate: a centred vertical column holding a spinner and a text.
 * The message is kept in a field, so setMessage may be called before or after the dialog is
 * created.
 */
package com.quavovo.hsing.views;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/** A loading dialog: a spinner and an optional message. */
public class LoadingDialog extends BaseDialog {
    /**
     * Holds a message set before onCreate until the text view exists.
     */
    private String message;
    /**
     * This stays null until onCreate runs.
     */
    private TextView messageView;

    public LoadingDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        root.addView(new ProgressBar(getContext()));
        messageView = new TextView(getContext());
        root.addView(messageView);
        setContentView(root);
        // Applies any message that was set before creation.
        setMessage(message);
    }

    public void setMessage(String message) {
        this.message = message;
        if (messageView != null) {
            messageView.setText(message);
            // A null or empty message hides the text, leaving only the spinner.
            messageView.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
        }
    }
}
