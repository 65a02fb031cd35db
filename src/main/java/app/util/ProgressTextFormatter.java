package app.util;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

/**
 * Progress texts such as "3/10" with their leading part in a colour.
 */
public final class ProgressTextFormatter {

    private ProgressTextFormatter() {
    }

    /** text with its first length characters (at most all of them) in color. */
    public static CharSequence format(int length, String text, int color) {
        SpannableString result = new SpannableString(text);
        result.setSpan(new ForegroundColorSpan(color), 0, Math.min(Math.max(length, 0), text.length()),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return result;
    }

    /** The colour progress/max of the way from startColor to endColor (each ARGB channel). */
    public static int interpolateColor(float progress, float max, int startColor, int endColor) {
        float f = max == 0 ? 0 : Math.max(0, Math.min(1, progress / max));
        return android.graphics.Color.argb(
                (int) (((startColor >>> 24) & 0xff) + ((((endColor >>> 24) & 0xff) - ((startColor >>> 24) & 0xff)) * f)),
                (int) (((startColor >> 16) & 0xff) + ((((endColor >> 16) & 0xff) - ((startColor >> 16) & 0xff)) * f)),
                (int) (((startColor >> 8) & 0xff) + ((((endColor >> 8) & 0xff) - ((startColor >> 8) & 0xff)) * f)),
                (int) ((startColor & 0xff) + (((endColor & 0xff) - (startColor & 0xff)) * f)));
    }
}
