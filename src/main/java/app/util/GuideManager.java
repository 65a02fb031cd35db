package app.util;

/**
 * The new user's guide: which guide step is to be shown now (0 for none).
 */
public class GuideManager {

    private static final GuideManager INSTANCE = new GuideManager();

    private int step;

    public static GuideManager getInstance() {
        return INSTANCE;
    }

    /** Makes the given step the one to show. */
    public synchronized void showGuide(int step) {
        this.step = step;
    }
}
