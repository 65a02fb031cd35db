package util;

import android.content.Context;
import android.text.SpannableString;

/**
 * Text of chat and barrage rows. The rows are shown as plain text, at the size given in sp; no
 * emoji image is put in place of the text, so a measure reports no width beyond the text's own.
 */
public final class TextUtil {

    /** What a row takes beyond its text bounds: extra counts the images, each sizeSp wide. */
    public static final class Result {
        public int extra;
    }

    private TextUtil() {
    }

    public static CharSequence format(Context context, String text, int sizeSp) {
        return new SpannableString(text == null ? "" : text);
    }

    public static Result measure(Context context, String text, int sizeSp, boolean withImages) {
        return new Result();
    }
}
