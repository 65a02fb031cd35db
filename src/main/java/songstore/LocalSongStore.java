package songstore;

import android.content.Context;

import com.quavovo.hsing.model.MySong;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;

import app.util.ApiConfig;

/**
 * The works kept on the phone: each MySong is written beside its files in the works folder
 * (ApiConfig.MySong), as "<timeSpan>.song" when the user chose to save it, else (kept only for
 * publishing) as "<timeSpan>.draft"; one file a work, the later write replacing the earlier.
 */
public final class LocalSongStore {

    private static LocalSongStore instance;

    private final File dir;

    private LocalSongStore(Context context) {
        dir = new File(ApiConfig.MySong);
    }

    public static synchronized LocalSongStore getInstance(Context context) {
        if (instance == null) {
            instance = new LocalSongStore(context.getApplicationContext());
        }
        return instance;
    }

    /** Writes the work; userSaved tells that the user asked to keep it (not only to publish it). */
    public synchronized boolean saveSong(MySong song, boolean userSaved) {
        if (song == null) {
            return false;
        }
        dir.mkdirs();
        File file = new File(dir, song.timeSpan + (userSaved ? ".song" : ".draft"));
        new File(dir, song.timeSpan + (userSaved ? ".draft" : ".song")).delete();
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
            out.writeObject(song);
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
