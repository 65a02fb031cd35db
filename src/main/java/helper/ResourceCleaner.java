package helper;

/** Releases what the main screen's pages held when it closes. */
public class ResourceCleaner {
    private static final ResourceCleaner instance = new ResourceCleaner();

    public static ResourceCleaner getInstance() {
        return instance;
    }

    public static void clear() {
        instance.release();
    }

    public void release() {
        System.gc();
    }
}
