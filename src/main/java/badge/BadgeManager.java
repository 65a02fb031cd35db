package badge;

/** The unread count shown on the app's badge. */
public final class BadgeManager {
    private static final BadgeManager instance = new BadgeManager();

    private int count;

    private BadgeManager() {
    }

    public static BadgeManager getInstance() {
        return instance;
    }

    public synchronized void setCount(int count) {
        this.count = Math.max(0, count);
    }
}
