/*
 * Queue of runnables, optionally grouped by Activity so that one Activity's pending tasks can be
 * canceled together. While enabled is false, postWithPriority runs the task at once. Otherwise, a
 * call made off the main looper is re-posted through the HandlerManager handler. On the main
 * looper, the task is placed in pendingTasks by priority and recorded under its Activity.
 * cancelAll removes an Activity's tasks from both structures. One shared instance is created
 * lazily through Companion.getInstance.
 */
package app.event;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import kotlin.jvm.internal.Intrinsics;

import handler.HandlerManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

public final class MainThreadTaskQueue {

    /**
     * Backing field for Companion.getInstance; setInstance replaces it without any check.
     */
    private static MainThreadTaskQueue instance;

    public static MainThreadTaskQueue getCurrentInstance() {
        return instance;
    }

    public static void setInstance(MainThreadTaskQueue mainThreadTaskQueue) {
        instance = mainThreadTaskQueue;
    }

    public static final int MAX_QUEUE_SIZE = 4 * 2;

    private final Handler handler = HandlerManager.getInstance().getHandler();

    public MainThreadTaskQueue() {
        this.tasksByActivity = new HashMap<>();
        // Wrapped in Collections.synchronizedList, so each individual list call is atomic.
        this.pendingTasks = Collections.synchronizedList(new LinkedList<>());
    }

    /**
     * Queued entry holding a runnable, its scheduled time (0 for immediate tasks) and a canceled
     * flag that cancelAll sets.
     */
    public static final class Task {
        private final Runnable runnable;
        private final long runTime;
        private boolean canceled;

        public Task(Runnable run, long time, boolean interrupted) {
            Intrinsics.checkNotNullParameter(run, "run");
            this.runnable = run;
            this.runTime = time;
            this.canceled = interrupted;
        }

        public final long getRunTime() {
            return runTime;
        }

        public final void setCanceled(boolean canceled) {
            this.canceled = canceled;
        }

        /**
         * Equality includes the mutable canceled flag, so equals and hashCode change once a task
         * is canceled. Removing the same object from a list still works through the identity check
         * that comes first.
         */
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            } else if (!(obj instanceof Task)) {
                return false;
            } else {
                Task other = (Task)obj;
                if (!Intrinsics.areEqual(this.runnable, other.runnable)) {
                    return false;
                } else if (this.runTime != other.runTime) {
                    return false;
                } else {
                    return this.canceled == other.canceled;
                }
            }
        }

        @Override
        public int hashCode() {
            return (this.runnable.hashCode() * 31 + Long.hashCode(this.runTime)) * 31 + (this.canceled ? 1 : 0);
        }

        public String toString() {
            return "EventTask(run=" + this.runnable + ", time=" + this.runTime + ", canceled=" + this.canceled + ')';
        }
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * The second check inside the lock stops a caller that waited on the lock from replacing a
         * queue another caller has just created.
         */
        public final MainThreadTaskQueue getInstance() {
            if (getCurrentInstance() == null) {
                synchronized (MainThreadTaskQueue.class) {
                    if (getCurrentInstance() == null) {
                        MainThreadTaskQueue.setInstance(new MainThreadTaskQueue());
                    }
                }
            }

            MainThreadTaskQueue current = getCurrentInstance();
            Intrinsics.checkNotNull(current);
            return current;
        }
    }

    private final HashMap<Activity, ArrayList<Task>> tasksByActivity;
    private final List<Task> pendingTasks;
    /**
     * Defaults to false, and while it stays false postWithPriority runs every task immediately on
     * the calling thread.
     */
    private boolean enabled;
    public static final Companion Companion;

    public final void post(Runnable run, Activity activity) {
        Intrinsics.checkNotNullParameter(run, "run");
        // Priority 0 takes the default branch, which appends the task with run time 0.
        this.postWithPriority(run, activity, 0);
    }

    // priority 1 goes to the front, 2 is ordered by a delayed run time, anything else is appended
    public final void postWithPriority(Runnable run, Activity activity, int priority) {
        Intrinsics.checkNotNullParameter(run, "run");
        if (!this.enabled) {
            run.run();
        } else if (!Intrinsics.areEqual(Looper.getMainLooper(), Looper.myLooper())) {
            // Re-enters postWithPriority through handler with the same arguments; the queueing
            // below happens only once the call is on the main looper.
            this.handler.post(() -> this.postWithPriority(run, activity, priority));
        } else {
            Task task;
            if (priority != 1) {
                if (priority != 2) {
                    task = new Task(run, 0L, false);
                    this.pendingTasks.add(task);
                } else {
                    // Delayed tasks are kept in run-time order: the scan walks back from the tail
                    // and inserts the task after the last entry with an earlier time. For example,
                    // times [0, 3500] and a new 4500 give [0, 3500, 4500]; a new 3000 passes 3500
                    // and lands after 0, giving [0, 3000, 3500].
                    task = new Task(run, System.currentTimeMillis() + 2500, false);
                    if (this.pendingTasks.size() > 0) {
                        int i = this.pendingTasks.size() - 1;
                        if (i >= 0) {
                            while (true) {
                                int previous = i - 1;
                                if (task.getRunTime() > this.pendingTasks.get(i).getRunTime()) {
                                    this.pendingTasks.add(i + 1, task);
                                    break;
                                }

                                if (previous < 0) {
                                    break;
                                }
                                i = previous;
                            }
                        }
                    } else {
                        this.pendingTasks.add(task);
                    }
                }
            } else {
                task = new Task(run, 0L, false);
                this.pendingTasks.add(0, task);
            }

            // A null activity leaves the task queued but out of reach of cancelAll.
            if (activity != null) {
                ArrayList<Task> taskDeque = this.tasksByActivity.get(activity);
                if (taskDeque == null) {
                    taskDeque = new ArrayList<>();
                    this.tasksByActivity.put(activity, taskDeque);
                }

                taskDeque.add(task);
            }

        }
    }

    public final void cancelAll(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        // The map entry is removed first, so a second cancelAll for the same Activity finds
        // nothing. Each task is flagged canceled before it is dropped from pendingTasks.
        ArrayList<Task> taskDeque = this.tasksByActivity.remove(activity);
        if (taskDeque != null) {
            for (Task task : taskDeque) {
                task.setCanceled(true);
                this.pendingTasks.remove(task);
            }

            taskDeque.clear();
        }

    }

    public final void onActivityResumed(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    public final void flush() {
    }

    static {
        Companion = new Companion();
    }
}
