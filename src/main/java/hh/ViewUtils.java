package hh;

import com.quavovo.hsing.HSingApplication;

/** Who is signed in, colours, and showing or hiding views, for views and view models. */
public final class ViewUtils {
    private ViewUtils() {
    }

    public static int getCurrentUserId() {
        return HSingApplication.getInstance().getCurrentUid();
    }

    public static int getColor(int colorRes) {
        return HSingApplication.getResColor(colorRes);
    }

    public static void show(android.view.View view) {
        view.setVisibility(android.view.View.VISIBLE);
    }

    public static void hide(android.view.View view) {
        view.setVisibility(android.view.View.GONE);
    }

    public static String getString(int resId) {
        return HSingApplication.getResString(resId);
    }

    /** dp to whole pixels, rounded. */
    public static int dp(double dp) {
        return (int) (dp * android.content.res.Resources.getSystem().getDisplayMetrics().density + 0.5);
    }

    public static int dp(int dp) {
        return dp((double) dp);
    }

    public static int dp2px(int dp) {
        return app.util.DimenUtils.dp2px(dp);
    }

    public static float dp2pxF(int dp) {
        return app.util.DimenUtils.dp2pxF(dp);
    }

    /** An object as JSON, for the log. */
    public static String toLogString(Object value) {
        return new com.google.gson.Gson().toJson(value);
    }
}
