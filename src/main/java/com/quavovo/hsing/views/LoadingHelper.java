/*
 * Keeps one static dialog. Each show first dismisses the previous one and then creates a new
 * dialog only for an activity that is not finishing. dismiss and hideLoading drop the reference.
 */
package com.quavovo.hsing.views;

import android.app.Activity;

/** Shows one app-wide loading dialog on an activity; a second show replaces the first. */
public class LoadingHelper {
    private static LoadingDialog dialog;

    public static void show(Activity activity) {
        show(activity, null, true);
    }

    public static void show(Activity activity, int resId) {
        // The activity must not be null here, because getString runs before show's null check.
        show(activity, activity.getString(resId), true);
    }

    public static void show(Activity activity, String message, boolean cancelable) {
        // The earlier dialog goes before the activity is checked, so a show on a finishing
        // activity still removes it and shows nothing new.
        dismiss();
        if (activity == null || activity.isFinishing()) return;
        dialog = new LoadingDialog(activity);
        dialog.setCancelable(cancelable);
        dialog.setMessage(message);
        dialog.show();
    }

    public static void showLoading(Activity activity) {
        show(activity);
    }

    public static void dismiss() {
        if (dialog != null) {
            if (dialog.isShowing()) dialog.dismiss();
            dialog = null;
        }
    }

    public static void hideLoading() {
        dismiss();
    }

    static boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }
}
