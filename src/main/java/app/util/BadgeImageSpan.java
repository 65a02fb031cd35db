/*
 * Wraps ImageSpan so that the constructor hands ImageSpan bottom alignment when centering is
 * requested, keeps the requested alignment, and draw uses it to either defer to ImageSpan or
 * center the picture itself.
 */
package app.util;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/**
 * A badge picture inside a line of text. Alignment 2 centers it on the line's text; 0 and 1 are
 * ImageSpan's bottom and baseline.
 */
public class BadgeImageSpan extends ImageSpan {

    private static final int ALIGN_CENTER = 2;

    private final int alignment;

    public BadgeImageSpan(Drawable drawable, int alignment) {
        // ImageSpan gets bottom alignment in place of 2, and the field keeps the value asked for,
        // which draw checks.
        super(drawable, alignment == ALIGN_CENTER ? ALIGN_BOTTOM : alignment);
        this.alignment = alignment;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        if (alignment != ALIGN_CENTER) {
            super.draw(canvas, text, start, end, x, top, y, bottom, paint);
            return;
        }
        Drawable drawable = getDrawable();
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        // Centers on the text's midline: with baseline y=100, ascent -30 and descent 10, the
        // midline is 90, so a 20-pixel-tall drawable starts at 80.
        int transY = y + (fm.descent + fm.ascent) / 2 - drawable.getBounds().height() / 2;
        // Save and restore undo the translation, so later drawing on the same canvas is not
        // shifted.
        canvas.save();
        canvas.translate(x, transY);
        drawable.draw(canvas);
        canvas.restore();
    }
}
