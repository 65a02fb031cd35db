package extensions;

import android.content.res.Resources;

import com.quavovo.hsing.HSingApplication;

/** Resource and unit shortcuts for views: strings, colours and dp sizes. */
public final class ViewUtils {

    private ViewUtils() {
    }

    public static String str(int resId) {
        return HSingApplication.getResString(resId);
    }

    public static String id2Str(int resId) {
        return HSingApplication.getResString(resId);
    }

    public static int color(int resId) {
        return HSingApplication.getResColor(resId);
    }

    public static String getString(int resId) {
        return HSingApplication.getResString(resId);
    }

    public static int getColor(int resId) {
        return HSingApplication.getResColor(resId);
    }

    public static float dp(int dp) {
        return dpFloat(dp);
    }

    public static float dpFloat(int dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }

    public static int dpInt(int dp) {
        return (int) (dpFloat(dp) + 0.5f);
    }

    /** A size already in pixels, as a number for the drawing helpers. */
    public static int px(int px) {
        return px;
    }
}
