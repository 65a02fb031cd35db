package helper;

import com.bumptech.glide.Glide;
import com.quavovo.hsing.HSingApplication;

/** Frees the image memory cache when the main screen closes. */
public class MemoryCleaner {
    private static final MemoryCleaner instance = new MemoryCleaner();

    public static MemoryCleaner getInstance() {
        return instance;
    }

    public void clean() {
        Glide.get(HSingApplication.getInstance()).clearMemory();
    }
}
