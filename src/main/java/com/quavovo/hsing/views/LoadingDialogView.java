/*
 * Its only state is its own visibility, over a centred ProgressBar. showLoading and start do the
 * same as show (VISIBLE), and hideLoading and stop do the same as dismiss (GONE).
 */
package com.quavovo.hsing.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/** An in-layout loading view: a spinner over its area while shown. */
public class LoadingDialogView extends FrameLayout {
    public LoadingDialogView(Context context) {
        this(context, null);
    }

    public LoadingDialogView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addView(new ProgressBar(context), new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void show() {
        setVisibility(View.VISIBLE);
    }

    public void dismiss() {
        setVisibility(View.GONE);
    }

    public boolean isShowing() {
        // This is true only for VISIBLE, so INVISIBLE counts as not showing.
        return getVisibility() == View.VISIBLE;
    }

    public void showLoading() {
        show();
    }

    public void hideLoading() {
        dismiss();
    }

    public void start() {
        show();
    }

    public void stop() {
        dismiss();
    }
}
