/*
 * Shows a message and a percent in a dialog whose views are built in code in onCreate: a
 * horizontal bar over a centred text line. setPercent may be called before the dialog is created.
 * The value is then only stored and is pushed into the views at the end of onCreate.
 */
package com.quavovo.hsing.views;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.util.DimenUtils;

/** A progress dialog for a long job (compose, export): the message and the percent done. */
public class PercentProgressDialog extends Dialog {

    private final String message;
    private ProgressBar bar;
    private TextView text;
    private int percent;

    public PercentProgressDialog(Context context, int themeResId, String message) {
        super(context, themeResId);
        this.message = message;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        int pad = DimenUtils.dp2px(20f);
        layout.setPadding(pad, pad, pad, pad);
        bar = new ProgressBar(getContext(), null, android.R.attr.progressBarStyleHorizontal);
        // With a maximum of 100 the percent maps straight onto the bar; the bar pins values
        // outside 0..100 at its ends while the text shows the number as given.
        bar.setMax(100);
        layout.addView(bar, new LinearLayout.LayoutParams(DimenUtils.dp2px(200f), LinearLayout.LayoutParams.WRAP_CONTENT));
        text = new TextView(getContext());
        text.setGravity(Gravity.CENTER);
        layout.addView(text);
        setContentView(layout);
        // Applies any percent set before the views existed.
        setPercent(percent);
    }

    /** Shows percent (0..100) done. */
    public void setPercent(int percent) {
        this.percent = percent;
        // The bar is null until onCreate runs; the text is created in the same pass, so this one
        // check covers both views.
        if (bar != null) {
            bar.setProgress(percent);
            // For message "Exporting" and 42 the line reads "Exporting 42%".
            text.setText(message + " " + percent + "%");
        }
    }
}
