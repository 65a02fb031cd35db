package app.util;

/**
 * The new user's guide: which guide step is to be shown now (0 for none).
 */
public class GuideManager {

    private static final GuideManager INSTANCE = new GuideManager();

    private int step;
    private boolean guiding;
    private final java.util.Set<Integer> shown = new java.util.HashSet<>();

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

    /** The user did what the step asked: the step is done. */
    public synchronized void record(int step) {
        finishStep(step);
    }

    /** The guide of this kind has been shown (1 the lead, 3 the gift panel's, 4 the comment guide). */
    public synchronized void markShown(int guide) {
        shown.add(guide);
    }

    /** The comment guide shows once, and not while another guide runs. */
    public synchronized boolean canShowCommentGuide() {
        return !guiding && !shown.contains(4);
    }

    public synchronized void setGuiding(boolean guiding) {
        this.guiding = guiding;
    }

    /** 1 once the lead guide has been shown, else 0. */
    public synchronized int getLeadState() {
        return shown.contains(1) ? 1 : 0;
    }
}
