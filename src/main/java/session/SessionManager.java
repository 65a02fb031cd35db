package session;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quavovo.hsing.HSingApplication;
import com.quavovo.hsing.model.MySong;
import com.quavovo.hsing.model.Song;

import java.util.ArrayList;
import java.util.List;

/**
 * The songs kept on the device (downloaded accompaniments) and the user's recorded works, as lists
 * saved in the app's preferences.
 */
public final class SessionManager {
    private static final String PREFS = "local_songs";
    private static final String KEY_SONGS = "songs";
    private static final String KEY_WORKS = "works";
    private static SessionManager instance;

    private final SharedPreferences prefs;
    private final Gson gson = new Gson();

    private SessionManager(Context context) {
        prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static synchronized SessionManager getInstance(Context context) {
        if (instance == null) {
            instance = new SessionManager(context.getApplicationContext());
        }
        return instance;
    }

    public static SessionManager getInstance() {
        return getInstance(HSingApplication.getContext());
    }

    /** Keeps the recorded work on the device (one per timeSpan), replacing an earlier copy of it. */
    public void save(MySong work) {
        List<MySong> works = gson.fromJson(prefs.getString(KEY_WORKS, "[]"), new TypeToken<List<MySong>>() {
        }.getType());
        List<MySong> kept = new ArrayList<>();
        for (MySong saved : works) {
            if (saved.timeSpan == null || !saved.timeSpan.equals(work.timeSpan)) {
                kept.add(saved);
            }
        }
        kept.add(work);
        prefs.edit().putString(KEY_WORKS, gson.toJson(kept)).apply();
    }

    /** The songs kept on the device; with chorusOnly, only those sung as a chorus part. */
    public List<Song> getSongs(boolean chorusOnly) {
        List<Song> saved = gson.fromJson(prefs.getString(KEY_SONGS, "[]"), new TypeToken<List<Song>>() {
        }.getType());
        List<Song> songs = new ArrayList<>();
        for (Song song : saved) {
            if (!chorusOnly || song.mChorusId != 0) {
                songs.add(song);
            }
        }
        return songs;
    }
}
