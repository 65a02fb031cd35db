package app.util;

import android.content.Context;
import android.text.SpannableStringBuilder;

/**
 * A comment's text as the lists show it, with its emoji codes drawn at sizeDp. The app ships no
 * emoji pictures here, so a code stays as its text.
 */
public final class TextFormatter {

    private TextFormatter() {
    }

    public static CharSequence format(Context context, String text, int sizeDp) {
        return new SpannableStringBuilder(text == null ? "" : text);
    }
}
