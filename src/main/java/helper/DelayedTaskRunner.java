package helper;

import handler.HandlerManager;

/** Runs a task on the main thread after a delay. */
public class DelayedTaskRunner {
    public static void runDelayed(Runnable task, long delayMillis) {
        HandlerManager.getInstance().getMainHandler().postDelayed(task, delayMillis);
    }
}
