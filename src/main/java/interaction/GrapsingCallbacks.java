package interaction;

import android.app.Activity;
import android.content.Intent;

import com.quavovo.hsing.activity.AccountLoginActivity;

import app.util.ActivityLauncher;
import chat.GrapsingListener;

/**
 * What a grab-sing listener does where it does nothing of its own: it ignores the grab state, count
 * and opening, and a grab that needs a signed-in user opens the login page.
 */
public final class GrapsingCallbacks {

    private GrapsingCallbacks() {
    }

    public static void onGrabStateChanged(GrapsingListener listener, boolean state) {
    }

    public static void onGrabCountChanged(GrapsingListener listener, int count) {
    }

    public static void onGrabEnabled(GrapsingListener listener, boolean enabled) {
    }

    public static void request(Activity activity) {
        ActivityLauncher.start(activity, new Intent(activity, AccountLoginActivity.class));
    }
}
