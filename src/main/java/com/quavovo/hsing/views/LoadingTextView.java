/*
 * Shows an image and a text side by side. loadingText, read from R.string.loading at first, is the
 * text restored by startLoading and reset after showFailed has put R.string.load_fail on screen.
 * startLoading spins the image without end; stopLoading and showFailed clear the spin.
 */
package com.quavovo.hsing.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hou.ev.R;

/**
 * A loading line: a spinning image and a text. Loading spins the image and shows the loading
 * text; a failure stops it and shows the failure text; stopping hides it.
 */
public class LoadingTextView extends LinearLayout {
    private final ImageView imageView;
    private final TextView textView;
    /**
     * This is kept apart from the text view's own text because showFailed overwrites what is
     * shown.
     */
    private CharSequence loadingText;

    public LoadingTextView(Context context) {
        this(context, null);
    }

    public LoadingTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        imageView = new ImageView(context);
        textView = new TextView(context);
        addView(imageView);
        addView(textView);
        loadingText = context.getString(R.string.loading);
        textView.setText(loadingText);
    }

    public void setImageSrc(int resId) {
        imageView.setImageResource(resId);
    }

    public void setText(CharSequence text) {
        // The new text shows at once and is reused by later calls to startLoading and reset.
        loadingText = text;
        textView.setText(text);
    }

    public void setTextColor(int color) {
        textView.setTextColor(color);
    }

    public void setTextSize(float size) {
        textView.setTextSize(size);
    }

    public void startLoading() {
        setVisibility(VISIBLE);
        // The image is shown again because showFailed may have hidden it.
        imageView.setVisibility(VISIBLE);
        textView.setText(loadingText);
        // Pivots of 0.5 relative to the image itself turn it around its centre.
        RotateAnimation spin = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        // One turn takes 1000 ms, and the linear interpolator keeps the speed constant. The turn
        // repeats until clearAnimation is called.
        spin.setDuration(1000);
        spin.setRepeatCount(Animation.INFINITE);
        spin.setInterpolator(new LinearInterpolator());
        imageView.startAnimation(spin);
    }

    public void showLoading() {
        startLoading();
    }

    public void stopLoading() {
        // The image keeps its visibility here, so a later startLoading only needs to restart the
        // spin.
        imageView.clearAnimation();
        setVisibility(GONE);
    }

    public void showFailed() {
        imageView.clearAnimation();
        // The spinner image is hidden, leaving only the failure text.
        imageView.setVisibility(GONE);
        textView.setText(R.string.load_fail);
        setVisibility(VISIBLE);
    }

    /** Back to the loading text, not spinning. */
    public void reset() {
        // The layout's own visibility is left as it was.
        imageView.clearAnimation();
        imageView.setVisibility(VISIBLE);
        textView.setText(loadingText);
    }

    /**
     * This returns whatever is on screen, which may be the failure text rather than loadingText.
     */
    CharSequence getShownText() {
        return textView.getText();
    }
}
