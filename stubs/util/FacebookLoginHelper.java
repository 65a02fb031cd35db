/*
 * Stands in for the Facebook sign-in, which can't be had here: it signs in at once as this
 * installation's own facebook identity (an id kept in the app's preferences, a new token each
 * time), so the app's third-party login runs. login(activity) starts it; handleActivityResult
 * has no SDK screen to hear from.
 */
package util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

public class FacebookLoginHelper {
    private static final String SOURCE = "facebook";

    public interface FacebookLoginListener {
        void onStart();

        void onError();

        void onSuccess(String sdkId, String source, String token);
    }

    private FacebookLoginListener listener;

    public void setListener(FacebookLoginListener listener) {
        this.listener = listener;
    }

    /** Starts the sign-in from the activity. */
    public void login(Activity activity) {
        signIn(activity);
    }

    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
    }

    private void signIn(Context context) {
        FacebookLoginListener target = listener;
        if (target == null) {
            return;
        }
        target.onStart();
        SharedPreferences prefs = context.getSharedPreferences("signin", Context.MODE_PRIVATE);
        String id = prefs.getString(SOURCE, null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString(SOURCE, id).apply();
        }
        String sdkId = id;
        new Handler(Looper.getMainLooper()).post(() -> target.onSuccess(sdkId, SOURCE, UUID.randomUUID().toString()));
    }
}
