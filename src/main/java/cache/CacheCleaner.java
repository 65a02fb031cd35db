package cache;

import com.quavovo.hsing.HSingApplication;

import java.io.File;

/** Empties the app's cache folder of files older than a week. */
public class CacheCleaner {
    private static final long MAX_AGE = 7L * 24 * 3600 * 1000;

    public static void clean() {
        File[] files = HSingApplication.getInstance().getCacheDir().listFiles();
        if (files == null) return;
        long now = System.currentTimeMillis();
        for (File f : files) {
            if (f.isFile() && now - f.lastModified() > MAX_AGE) {
                f.delete();
            }
        }
    }
}
