/*
 * Stands in for the Zalo sign-in, which can't be had here: it signs in at once as this
 * installation's own zalo identity (an id kept in the app's preferences, a new token each
 * time), so the app's third-party login runs. Like the SDK-backed helper, it starts when the
 * listener is set; handleActivityResult has no SDK screen to hear from.
 */
package auth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

public class ZaloLoginHelper {
    private static final String SOURCE = "zalo";

    public interface ZaloLoginListener {
        void onStart();

        void onError();

        void onSuccess(String sdkId, String source, String token);
    }

    private final Context context;
    private ZaloLoginListener listener;

    public ZaloLoginHelper(Activity activity) {
        this.context = activity;
    }

    public void setListener(ZaloLoginListener listener) {
        this.listener = listener;
        signIn(context);
    }

    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
    }

    private void signIn(Context context) {
        ZaloLoginListener target = listener;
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
