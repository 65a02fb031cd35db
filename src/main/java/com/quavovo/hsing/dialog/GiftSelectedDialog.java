/*
 * Shows a single text in a small untitled dialog placed at a given screen point. The host calls
 * setTextAndPosition before showing it. The text and position are written to the instance state
 * and read back, so a recreated dialog shows the same text in the same place.
 */
package com.quavovo.hsing.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

/**
 * The tip over a gift panel's tab when a gift of it is selected: the tab's text, placed at the
 * tab's position on the screen; a tap anywhere closes it.
 */
public class GiftSelectedDialog extends DialogFragment {

    private String text;
    private int x;
    private int y;

    public void setTextAndPosition(String text, int x, int y) {
        this.text = text;
        this.x = x;
        this.y = y;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // After recreation, the fields set by setTextAndPosition are empty. They are restored from
        // the bundle written in onSaveInstanceState.
        if (savedInstanceState != null) {
            text = savedInstanceState.getString("text");
            x = savedInstanceState.getInt("x");
            y = savedInstanceState.getInt("y");
        }
        Dialog dialog = new Dialog(requireContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        TextView textView = new TextView(requireContext());
        textView.setText(text);
        textView.setOnClickListener(v -> dismiss());
        dialog.setContentView(textView);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            // With top and start gravity, lp.x and lp.y are offsets from the top-left corner of
            // the screen. For example, x=120 and y=300 place the dialog 120 px from the start edge
            // and 300 px down.
            lp.gravity = Gravity.TOP | Gravity.START;
            lp.x = x;
            lp.y = y;
            window.setAttributes(lp);
        }
        return dialog;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("text", text);
        outState.putInt("x", x);
        outState.putInt("y", y);
    }
}
