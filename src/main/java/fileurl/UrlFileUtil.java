package fileurl;

import android.net.Uri;

import java.io.File;

/** The local file name that a download's address gives. */
public final class UrlFileUtil {
    private UrlFileUtil() {
    }

    /** The last segment of the url's path as a relative file, or null when the url names no file. */
    public static File fileFromUrl(String url) {
        if (url == null || url.isEmpty()) {
            return null;
        }
        String name = Uri.parse(url).getLastPathSegment();
        if (name == null || name.isEmpty()) {
            return null;
        }
        return new File(name);
    }
}
