package task;

/** Whether the consumption tasks run; the main screen turns them on. */
public class ConsumptionTaskManager {
    private static final ConsumptionTaskManager instance = new ConsumptionTaskManager();
    private boolean enabled;

    public static ConsumptionTaskManager getInstance() {
        return instance;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
