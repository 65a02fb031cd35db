package app.view;

import android.content.res.Resources;

import com.quavovo.hsing.HSingApplication;

/** Sizes in dp turned into pixels of this screen, and the app's strings. */
public final class ViewUtils {

    private ViewUtils() {
    }

    public static float toPxFloat(double dp) {
        return (float) (dp * Resources.getSystem().getDisplayMetrics().density);
    }

    public static int toPx(double dp) {
        return Math.round(toPxFloat(dp));
    }

    public static float dpToPxFloat(double dp) {
        return toPxFloat(dp);
    }

    public static int dpToPx(double dp) {
        return toPx(dp);
    }

    public static String getString(int resId) {
        return HSingApplication.getResString(resId);
    }
}
