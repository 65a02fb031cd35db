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
}
