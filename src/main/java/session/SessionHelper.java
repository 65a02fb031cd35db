/*
 * Remembers shown song ids in a private preferences file, with one boolean per id keyed by the
 * id's decimal string, so the record survives restarts. The one instance takes the application
 * context from the first Companion.get call, and later contexts are ignored.
 */
package session;

import android.content.Context;
import android.content.SharedPreferences;

/** Which works' harmony messages the user has already been shown (kept across launches). */
public final class SessionHelper {
    public static final Companion Companion = new Companion();

    private static SessionHelper instance;

    private final SharedPreferences prefs;

    private SessionHelper(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("harmony_msg_shown", Context.MODE_PRIVATE);
    }

    public static final class Companion {
        private Companion() {
        }

        public synchronized SessionHelper get(Context context) {
            if (instance == null) {
                instance = new SessionHelper(context);
            }
            return instance;
        }
    }

    public boolean hasShown(int songId) {
        return prefs.getBoolean(String.valueOf(songId), false);
    }

    public void markShown(int songId) {
        // apply writes to disk later, but hasShown reads true at once.
        prefs.edit().putBoolean(String.valueOf(songId), true).apply();
    }
}
