package task;

/** The scheduler of a work page's delayed tasks. A work page holds one as a field only. */
public class TaskScheduler {
}
