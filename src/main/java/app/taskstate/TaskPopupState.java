package app.taskstate;

import task.ConsumptionTaskManager;

/**
 * Which consumption-task popup the room shows next, as ConsumptionTaskManager keeps it: the result
 * one while a task reward waits, else the normal one while a cached task has showings left.
 */
public class TaskPopupState {
    private static final TaskPopupState INSTANCE = new TaskPopupState();

    public static TaskPopupState getInstance() {
        return INSTANCE;
    }

    public boolean shouldShowResult() {
        return ConsumptionTaskManager.getInstance().isAwardPending();
    }

    public boolean shouldShowNormal() {
        return ConsumptionTaskManager.getInstance().isTaskPending();
    }

    /** The result popup was shown. */
    public void consumeResult() {
        ConsumptionTaskManager.getInstance().markAwardShown();
    }

    /** The normal popup was shown once more. */
    public void consumeNormal() {
        ConsumptionTaskManager.getInstance().markTaskShown();
    }
}
