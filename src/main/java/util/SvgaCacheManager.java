package util;

import com.quavovo.hsing.utils.FileUtil;

import java.io.File;

/**
 * Where an SVGA animation of a URL is kept on the device once fetched: the folder of the shared
 * animations (FileUtil.commonSvgaPath), under the URL's file name.
 */
public final class SvgaCacheManager {
    private static final SvgaCacheManager instance = new SvgaCacheManager();

    private SvgaCacheManager() {
    }

    public static SvgaCacheManager getInstance() {
        return instance;
    }

    /** The kept file's path for url, "" when it has not been fetched. */
    public String getCachePath(String url) {
        if (url == null || url.isEmpty()) {
            return "";
        }
        File file = new File(FileUtil.commonSvgaPath(), url.substring(url.lastIndexOf('/') + 1));
        return file.exists() ? file.getPath() : "";
    }
}
