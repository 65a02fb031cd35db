package startup;

/** The main screen's start-up work that waits for the notification check (SideDialogHelper.needStartupTask). */
public class StartupTask {
    private boolean started;

    /** Runs once per main screen. */
    public void start() {
        if (started) {
            return;
        }
        started = true;
    }
}
