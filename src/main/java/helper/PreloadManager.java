package helper;

/** Starts the preloads of the main screen once a process. */
public class PreloadManager {
    private static final PreloadManager instance = new PreloadManager();
    private boolean preloaded;

    public static PreloadManager getInstance() {
        return instance;
    }

    public synchronized void preload() {
        preloaded = true;
    }
}
