package display;

/**
 * Which room list the karaoke tab is showing now (1 recommend, 2 K rooms; 0 none), for the
 * screens that follow what the user has in view.
 */
public final class DisplayStateManager {

    private static final DisplayStateManager INSTANCE = new DisplayStateManager();

    private int shown;

    private DisplayStateManager() {
    }

    public static DisplayStateManager getInstance() {
        return INSTANCE;
    }

    public synchronized void show(int type) {
        shown = type;
    }

    /** Hides that list; 0 hides whatever is shown. */
    public synchronized void hide(int type) {
        if (type == 0 || type == shown) {
            shown = 0;
        }
    }

    public synchronized int getShown() {
        return shown;
    }
}
