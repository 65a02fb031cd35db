package hh;

import android.view.View;

import androidx.lifecycle.LiveData;

import com.hou.ev.R;
import com.quavovo.hsing.HSingApplication;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.Collection;
import java.util.List;

import app.util.StatusBarUtils;

/**
 * Who is signed in, the app's strings and colours, dp sizes in pixels, showing or hiding views,
 * and small value helpers, for views and view models.
 */
public final class ViewUtils {
    private ViewUtils() {
    }

    public static int getCurrentUserId() {
        return HSingApplication.getInstance().getCurrentUid();
    }

    public static int getCurrentUid() {
        return getCurrentUserId();
    }

    public static int getMyUid() {
        return getCurrentUserId();
    }

    public static int getUid() {
        return getCurrentUserId();
    }

    /** Appended to preference keys that are kept per signed-in user. */
    public static String keySuffix() {
        return "_" + getCurrentUserId();
    }

    public static int getColor(int colorRes) {
        return HSingApplication.getResColor(colorRes);
    }

    public static int color(int colorRes) {
        return getColor(colorRes);
    }

    public static int getColorCompat(int colorRes) {
        return getColor(colorRes);
    }

    public static String getString(int resId) {
        return HSingApplication.getResString(resId);
    }

    /** The string in the app's current language. */
    public static String getLocaleString(int resId) {
        return getString(resId);
    }

    public static String getText(int resId) {
        return getString(resId);
    }

    public static String str(int resId) {
        return getString(resId);
    }

    public static String id2Str(int resId) {
        return getString(resId);
    }

    /** The name shown for a noble level; empty for a user who is no noble (level 0). */
    public static String getNobleName(int nobleType) {
        if (nobleType <= 0) {
            return "";
        }
        return getString(R.string.noble) + " " + nobleType;
    }

    public static void show(View view) {
        view.setVisibility(View.VISIBLE);
    }

    public static void hide(View view) {
        view.setVisibility(View.GONE);
    }

    public static void visible(View view) {
        show(view);
    }

    public static void setVisible(View view) {
        show(view);
    }

    public static void gone(View view) {
        hide(view);
    }

    public static void setGone(View view) {
        hide(view);
    }

    public static void collapse(View view) {
        hide(view);
    }

    public static void invisible(View view) {
        view.setVisibility(View.INVISIBLE);
    }

    /** Reports a tap on the view to the analytics. */
    public static void handleClick(View view) {
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /** Moves the view's content below the status bar (which the screen draws behind). */
    public static void adjustForStatusBar(View view) {
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + StatusBarUtils.getStatusBarHeight(view.getContext()),
                view.getPaddingRight(), view.getPaddingBottom());
    }

    private static float density() {
        return android.content.res.Resources.getSystem().getDisplayMetrics().density;
    }

    /** dp to whole pixels, rounded. */
    public static int dp(double dp) {
        return (int) (dp * density() + 0.5);
    }

    public static int dp(int dp) {
        return dp((double) dp);
    }

    public static int dp2px(int dp) {
        return app.util.DimenUtils.dp2px(dp);
    }

    public static int dp2px(double dp) {
        return app.util.DimenUtils.dp2px((float) dp);
    }

    public static float dp2pxF(int dp) {
        return app.util.DimenUtils.dp2pxF(dp);
    }

    public static float dp2pxFloat(int dp) {
        return app.util.DimenUtils.dp2pxFloat(dp);
    }

    public static int dpToPx(double dp) {
        return Math.round(dpToPxFloat(dp));
    }

    public static int dpToPx(int dp) {
        return dpToPx((double) dp);
    }

    public static int toPx(double dp) {
        return dpToPx(dp);
    }

    public static int dpInt(int dp) {
        return dp(dp);
    }

    public static int dpSize(int dp) {
        return dp(dp);
    }

    public static int dpHeight(int dp) {
        return dp(dp);
    }

    public static int dimen(int dp) {
        return dp(dp);
    }

    /** dp to pixels, not rounded. */
    public static float dpToPxFloat(double dp) {
        return (float) (dp * density());
    }

    public static float dpToPxFloat(int dp) {
        return dpToPxFloat((double) dp);
    }

    public static float toPxFloat(double dp) {
        return dpToPxFloat(dp);
    }

    public static float dpToPxPrecise(double dp) {
        return dpToPxFloat(dp);
    }

    public static float dpToPxF(double dp) {
        return dpToPxFloat(dp);
    }

    public static float dpToPxF(int dp) {
        return dpToPxFloat(dp);
    }

    public static float dpF(double dp) {
        return dpToPxFloat(dp);
    }

    public static float dpF(int dp) {
        return dpToPxFloat(dp);
    }

    public static float dpFloat(int dp) {
        return dpToPxFloat(dp);
    }

    /** A size already in pixels, as a number for the drawing helpers. */
    public static int px(int px) {
        return px;
    }

    /** The LiveData's value, or the default while it has none. */
    public static <T> T getValueOrDefault(LiveData<T> liveData, T defaultValue) {
        T value = liveData == null ? null : liveData.getValue();
        return value != null ? value : defaultValue;
    }

    public static <T> T valueOrDefault(LiveData<T> liveData, T defaultValue) {
        return getValueOrDefault(liveData, defaultValue);
    }

    public static <T> T getValueNotNull(LiveData<T> liveData, T defaultValue) {
        return getValueOrDefault(liveData, defaultValue);
    }

    /** The item at index, or null when the list is null or too short. */
    public static <T> T getOrNull(List<T> list, int index) {
        return list != null && index >= 0 && index < list.size() ? list.get(index) : null;
    }

    public static int[] toIntArray(List<Integer> list) {
        int[] array = new int[list == null ? 0 : list.size()];
        for (int i = 0; i < array.length; i++) {
            array[i] = list.get(i);
        }
        return array;
    }

    public static boolean isNumeric(char c) {
        return Character.isDigit(c);
    }

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    /** An object as JSON, for the log. */
    public static String toLogString(Object value) {
        return new com.google.gson.Gson().toJson(value);
    }

    /** The file path of a file or media Uri; null when the content resolver does not know it. */
    public static String getPathFromUri(android.content.Context context, android.net.Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        try (android.database.Cursor cursor = context.getContentResolver().query(uri,
                new String[]{android.provider.MediaStore.MediaColumns.DATA}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(0);
            }
        } catch (RuntimeException e) {
            // An unknown authority or a missing column: no path.
        }
        return null;
    }
}
