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

    public static GuideManager instance() {
        return INSTANCE;
    }

    public synchronized int getStep() {
        return step;
    }

    public synchronized int getCurrentStep() {
        return step;
    }

    public synchronized int currentGuideType() {
        return step;
    }

    /** Step 4 is the guide that asks a guest to register. */
    public synchronized boolean shouldShowRegisterGuide() {
        return step == 4;
    }

    /** The home list module that the guide points at; -1 while none is. */
    public int getGuideModuleId() {
        return -1;
    }

    /** The given step is done: no step is shown any more if it was the one to show. */
    public synchronized void finishStep(int step) {
        if (this.step == step) {
            this.step = 0;
        }
    }

    public synchronized void completeStep(int step) {
        finishStep(step);
    }

    /** Makes the given step the one to show. */
    public synchronized void showGuide(int step) {
        this.step = step;
    }
}
