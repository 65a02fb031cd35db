package app.util;

import android.content.Context;
import android.text.SpannableString;

/**
 * Chat text as shown in a row. The app's emoji pictures are not part of this build, so the text
 * is shown as written, at sizeSp.
 */
public final class EmojiUtils {

    private EmojiUtils() {
    }

    public static CharSequence parse(Context context, String text, int sizeSp) {
        return new SpannableString(text == null ? "" : text);
    }
}
