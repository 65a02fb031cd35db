package app.util;

import android.text.TextUtils;
import android.view.View;

import java.util.Locale;

/**
 * The direction of the user's language.
 */
public final class LanguageUtils {

    private LanguageUtils() {
    }

    /** True when the current language is written right to left. */
    public static boolean isRtl() {
        return TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL;
    }
}
