/*
 * Shows short or long toasts of text or string resources from any thread. Every public show method
 * funnels into the private show(), which drops empty text, resolves the context and, when called
 * off the main thread, posts to the main looper. Icon and title arguments are accepted, but only
 * the text is shown. make() and makeText() return a toast without showing it.
 */
package com.quavovo.hsing.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.hou.ev.R;
import com.quavovo.hsing.HSingApplication;

/**
 * Shows the app's toasts: short toasts of a text or a string resource, on the main thread. An
 * empty text shows nothing; a null context falls back to the application. The icon and title
 * forms show their text the same way.
 */
public class ToastHelper {

    /**
     * Prefers the application context, uses the given context when that has none, and uses the app
     * instance when context is null.
     */
    private static Context ctx(Context context) {
        return context != null ? context.getApplicationContext() != null ? context.getApplicationContext() : context
                : HSingApplication.getInstance();
    }

    public static Toast make(Context context, int resId, int duration) {
        return Toast.makeText(ctx(context), resId, duration);
    }

    public static Toast makeText(Context context, int resId, int duration) {
        return Toast.makeText(ctx(context), resId, duration);
    }

    public static void show(Context context, CharSequence text) {
        show(context, text, Toast.LENGTH_SHORT);
    }

    /**
     * The context is resolved first because the string is read from it, and this includes the
     * fallback for a null context.
     */
    public static void show(Context context, int resId) {
        Context c = ctx(context);
        show(c, c.getString(resId));
    }

    private static void show(Context context, CharSequence text, int duration) {
        // Empty or null text shows nothing.
        if (TextUtils.isEmpty(text)) return;
        Context c = ctx(context);
        // On the main thread the toast shows at once. From any other thread it is posted to the
        // main looper and shows later.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(c, text, duration).show();
        } else {
            new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(c, text, duration).show());
        }
    }

    public static void showText(Context context, CharSequence text) {
        show(context, text);
    }

    public static void showShort(Context context, CharSequence text) {
        show(context, text);
    }

    public static void showMessage(Context context, CharSequence text) {
        show(context, text);
    }

    /**
     * icon and title are not used; only text is shown.
     */
    public static void showMessage(Context context, Drawable icon, CharSequence title, CharSequence text) {
        show(context, text);
    }

    public static void showToast(Context context, CharSequence text) {
        show(context, text);
    }

    public static void showToast(Context context, int resId) {
        show(context, resId);
    }

    public static void showToast(Context context, Drawable icon, CharSequence title, int resId) {
        show(context, resId);
    }

    public static void showToastRes(Context context, int resId) {
        show(context, resId);
    }

    public static void showRes(Context context, int resId) {
        show(context, resId);
    }

    public static void showResId(Context context, int resId) {
        show(context, resId);
    }

    public static void showTip(Context context, Drawable icon, CharSequence title, CharSequence text) {
        show(context, text);
    }

    public static void showIconToast(Context context, Drawable icon, CharSequence title, CharSequence text) {
        show(context, text);
    }

    public static void showWithIcon(Context context, Drawable icon, CharSequence title, CharSequence text) {
        show(context, text);
    }

    /** duration 1 is a long toast, anything else a short one. */
    public static void showWithDuration(Context context, CharSequence text, int duration) {
        // For example, 1 gives LENGTH_LONG, and 0 or 2 give LENGTH_SHORT.
        show(context, text, duration == 1 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
    }

    /** A server error code the caller has no own message for. */
    public static void showErrorToast(Context context, int code) {
        // Shows the error string followed by a space and the code, so for code 404 the text ends
        // in " 404".
        Context c = ctx(context);
        show(c, c.getString(R.string.error) + " " + code);
    }
}
