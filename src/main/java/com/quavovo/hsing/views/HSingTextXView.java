package com.quavovo.hsing.views;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/** The app's text view: a text view whose font weight can be set by name. */
public class HSingTextXView extends AppCompatTextView {

    /** Font weights, as the typeface weight they stand for. */
    public enum FontWeight {
        REGULAR(400), MEDIUM(500), SEMIBOLD(600), BOLD(700);

        final int weight;

        FontWeight(int weight) {
            this.weight = weight;
        }
    }

    /** Font weights, as the typeface weight they stand for. */
    public enum TextWeight {
        REGULAR(400), MEDIUM(500), SEMIBOLD(600), BOLD(700);

        final int weight;

        TextWeight(int weight) {
            this.weight = weight;
        }
    }

    public HSingTextXView(Context context) {
        super(context);
    }

    public HSingTextXView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HSingTextXView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setTextWight(FontWeight weight) {
        applyWeight(weight.weight);
    }

    public void setTextWight(TextWeight weight) {
        applyWeight(weight.weight);
    }

    private void applyWeight(int weight) {
        setTypeface(Typeface.create(Typeface.DEFAULT, weight, false));
    }
}
