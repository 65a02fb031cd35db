/*
 * showWithFm always builds a WebDialog with the caller's extras plus the url, mask and status bar
 * alpha, and always returns it, shown or not. It is shown only when a fragment manager is found
 * whose state isn't saved. With a forced route the same arguments start an activity instead, and
 * the dialog is returned unshown.
 */
package web;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.quavovo.hsing.HSingApplication;
import com.quavovo.hsing.views.popwindow.WebDialog;

import app.util.ActivityLauncher;

/**
 * Opens a web page as a dialog over the given screen (its fragment manager, else the caller's,
 * else the top activity's), or, when a web activity is forced, as that activity.
 */
public final class WebDialogLauncher {

    private static final String TAG = "web_dialog";

    private WebDialogLauncher() {
    }

    public static WebDialog showWithFm(String url, Class<? extends Activity> forceRoute, Bundle bundle,
                                       boolean isShowFullMask, float statusBarAlpha,
                                       FragmentActivity callerActivity, FragmentManager fm) {
        Bundle args = new Bundle();
        // Copied first, so the url, mask and alpha written next replace any same-named values in
        // the given bundle.
        if (bundle != null) {
            args.putAll(bundle);
        }
        args.putString("base_webview_url", url);
        args.putBoolean("extra_full_mask", isShowFullMask);
        args.putFloat("extra_status_bar_alpha", statusBarAlpha);
        WebDialog dialog = new WebDialog();
        dialog.setArguments(args);

        if (forceRoute != null) {
            Intent intent = new Intent(HSingApplication.getContext(), forceRoute);
            intent.putExtras(args);
            ActivityLauncher.startActivity(HSingApplication.getContext(), intent);
            return dialog;
        }
        FragmentManager manager = fm;
        if (manager == null && callerActivity != null) {
            manager = callerActivity.getSupportFragmentManager();
        }
        if (manager == null) {
            Activity top = ActivityLauncher.getTopActivity();
            // A finishing top activity is passed over, leaving no manager.
            if (top instanceof FragmentActivity && !top.isFinishing()) {
                manager = ((FragmentActivity) top).getSupportFragmentManager();
            }
        }
        // DialogFragment.show commits a transaction, which throws after the state is saved; in
        // that case the dialog is skipped silently.
        if (manager != null && !manager.isStateSaved()) {
            dialog.show(manager, TAG);
        }
        return dialog;
    }
}
