package router;

import android.content.Intent;
import android.net.Uri;

import com.quavovo.hsing.HSingApplication;

import app.util.ActivityLauncher;

/**
 * Opens the app's own "app://" links. "app://mainPage?key_posn_0=..&key_posn_1=.." brings the main
 * screen to the front with the query values as its extras (numbers as ints), which the main
 * screen reads in onNewIntent to pick its tab.
 */
public final class AppRouter {

    private AppRouter() {
    }

    /** Returns whether the link named a page that was opened. */
    public static boolean route(String link) {
        if (link == null) {
            return false;
        }
        Uri uri = Uri.parse(link);
        if (!"app".equals(uri.getScheme()) || !"mainPage".equals(uri.getHost())) {
            return false;
        }
        Intent intent = new Intent().setClassName(HSingApplication.getContext(), "com.quavovo.hsing.activity.MainActivity");
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        for (String name : uri.getQueryParameterNames()) {
            String value = uri.getQueryParameter(name);
            try {
                intent.putExtra(name, Integer.parseInt(value));
            } catch (NumberFormatException e) {
                intent.putExtra(name, value);
            }
        }
        ActivityLauncher.startActivity(HSingApplication.getContext(), intent);
        return true;
    }
}
