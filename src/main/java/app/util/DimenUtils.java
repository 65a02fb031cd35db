/*
 * Converts dp and sp to pixels and reads the screen size, all from the metrics of
 * Resources.getSystem(), so no Context is needed; it also gives the navigation bar's height and
 * hides the soft keyboard. The many dp methods all go through px(), and the int-returning ones
 * round it the same way; the Context overloads use that context's own density instead.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/** Sizes: dp and sp to pixels with the device density, and the screen size. */
public class DimenUtils {

    /**
     * The system resources describe the default display; dp2px(Context, float) and dpOf read a
     * given context's metrics instead.
     */
    private static DisplayMetrics metrics() {
        return Resources.getSystem().getDisplayMetrics();
    }

    private static float px(float dp) {
        return dp * metrics().density;
    }

    public static int dpToPx(float dp) {
        // Adding 0.5 before the cast rounds half up for positive values: at density 2.75, 3dp is
        // 8.25px, plus 0.5 is 8.75, giving 8; 5dp is 13.75, giving 14. A negative value truncates
        // toward zero: -3dp gives -8.25 + 0.5 = -7.75, giving -7.
        return (int) (px(dp) + 0.5f);
    }

    public static int dpToPx(int dp) {
        return dpToPx((float) dp);
    }

    public static int dp2px(float dp) {
        return (int) (px(dp) + 0.5f);
    }

    public static int dp2px(int dp) {
        return dp2px((float) dp);
    }

    /** dp to pixels with the density of the context's display. */
    public static int dp2px(Context context, float dp) {
        // Same rounding as dpToPx, but with the density of the given context's resources.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dp(float dp) {
        return (int) (px(dp) + 0.5f);
    }

    public static int dp(int dp) {
        return dp((float) dp);
    }

    public static int dpToPxInt(float dp) {
        return (int) (px(dp) + 0.5f);
    }

    public static int dpToPxInt(int dp) {
        return dpToPxInt((float) dp);
    }

    public static int dip2px(float dp) {
        return (int) (px(dp) + 0.5f);
    }

    public static int dip2px(int dp) {
        return dip2px((float) dp);
    }

    public static int toPx(float dp) {
        return (int) (px(dp) + 0.5f);
    }

    public static int toPx(int dp) {
        return toPx((float) dp);
    }

    public static int dpInt(float dp) {
        return (int) (px(dp) + 0.5f);
    }

    public static int dpInt(int dp) {
        return dpInt((float) dp);
    }

    public static int dp2pxInt(float dp) {
        return (int) (px(dp) + 0.5f);
    }

    public static int dp2pxInt(int dp) {
        return dp2pxInt((float) dp);
    }

    public static int dpIntToPx(float dp) {
        return (int) (px(dp) + 0.5f);
    }

    public static int dpIntToPx(int dp) {
        return dpIntToPx((float) dp);
    }

    public static int convertDpToPixel(float dp) {
        return (int) (px(dp) + 0.5f);
    }

    public static int convertDpToPixel(int dp) {
        return convertDpToPixel((float) dp);
    }

    public static int dp2pxRound(float dp) {
        return (int) (px(dp) + 0.5f);
    }

    public static int dp2pxRound(int dp) {
        return dp2pxRound((float) dp);
    }

    /**
     * The float variants return the unrounded product: 3dp at density 2.75 stays 8.25.
     */
    public static float dpToPxF(float dp) {
        return px(dp);
    }

    public static float dpToPxF(int dp) {
        return px(dp);
    }

    public static float dpToPxFloat(float dp) {
        return px(dp);
    }

    public static float dpToPxFloat(int dp) {
        return px(dp);
    }

    public static float dp2pxFloat(float dp) {
        return px(dp);
    }

    public static float dp2pxFloat(int dp) {
        return px(dp);
    }

    public static float dpF(float dp) {
        return px(dp);
    }

    public static float dpF(int dp) {
        return px(dp);
    }

    public static float dp2pxF(float dp) {
        return px(dp);
    }

    public static float dp2pxF(int dp) {
        return px(dp);
    }

    public static float floatDpToPx(float dp) {
        return px(dp);
    }

    public static float floatDpToPx(int dp) {
        return px(dp);
    }

    public static float dpRadius(float dp) {
        return px(dp);
    }

    public static float dpRadius(int dp) {
        return px(dp);
    }

    public static int dpOf(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static float spToPx(float sp) {
        // applyDimension with COMPLEX_UNIT_SP follows the user's font scale, so unlike the dp
        // methods the result changes with the text size setting.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, metrics());
    }

    public static int getScreenWidth() {
        return metrics().widthPixels;
    }

    public static int screenWidth() {
        return metrics().widthPixels;
    }

    public static int getScreenHeight() {
        return metrics().heightPixels;
    }

    /** The size of the room's seat animations: a third of the screen width. */
    public static int animationSize() {
        // Integer division truncates: a screen 1080 or 1081 pixels wide gives 360.
        return getScreenWidth() / 3;
    }

    /** The text size of a lyric line, 16sp. */
    public static float getLineHeight() {
        return spToPx(16);
    }

    public static int getNavigationBarHeight(Context context) {
        Resources res = context.getResources();
        // Looks up the framework's navigation_bar_height dimension by name and returns 0 when it
        // is absent; it reads the resource whether or not a bar is shown.
        int id = res.getIdentifier("navigation_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }

    public static void hideSoftInput(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Does nothing without an input method service or a view; the view only supplies the
        // window token of the keyboard's window.
        if (imm != null && view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
