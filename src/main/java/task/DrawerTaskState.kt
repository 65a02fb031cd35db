package task

/** The states of the live drawer's task part. */
class DrawerTaskState {
    /** How the request of the tasks ended: whether it succeeded, and the server's words. */
    class TaskResponseState(val success: Boolean, val message: String?)
}
