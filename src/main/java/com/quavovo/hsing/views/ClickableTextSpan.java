/*
 * A text span that, on a tap, passes the text it covers to the callback. It passes null when the
 * widget is not a TextView showing spanned text. It draws without the usual underline.
 */
package com.quavovo.hsing.views;

import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import java.util.function.Consumer;

/** A tappable part of a text: a tap hands the tapped words to the callback. */
public class ClickableTextSpan extends ClickableSpan {
    private final Consumer<Object> callback;

    public ClickableTextSpan(Consumer<Object> callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View widget) {
        Object value = null;
        if (widget instanceof TextView && ((TextView) widget).getText() instanceof Spanned) {
            Spanned text = (Spanned) ((TextView) widget).getText();
            // The span's own start and end give the words. A span over 4..10 of "Hi, @alice!"
            // yields "@alice".
            value = text.subSequence(text.getSpanStart(this), text.getSpanEnd(this)).toString();
        }
        callback.accept(value);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // The base class applies the link styling first, so underline must be switched off after
        // it.
        super.updateDrawState(ds);
        ds.setUnderlineText(false);
    }
}
