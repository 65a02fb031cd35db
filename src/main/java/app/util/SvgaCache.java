package app.util;

import android.text.TextUtils;

import com.quavovo.hsing.HSingApplication;

import java.io.File;

/**
 * Where downloaded svga files are kept: one file a url, under the app's cache folder. A url whose
 * file is not there has no local path.
 */
public class SvgaCache {
    private static final SvgaCache INSTANCE = new SvgaCache();

    public static SvgaCache getInstance() {
        return INSTANCE;
    }

    /** The file of the url's svga when it was downloaded, else null. */
    public String getLocalPath(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        File file = new File(new File(HSingApplication.getInstance().getCacheDir(), "svga"), Integer.toHexString(url.hashCode()) + ".svga");
        return file.exists() ? file.getAbsolutePath() : null;
    }
}
