package task

/** A change of a room task the drawer shows. */
sealed class TaskState {
    /** The task's progress changed: how far it is of its total. */
    class Changed(val taskId: Int, val progress: Int, val total: Int) : TaskState()
}
