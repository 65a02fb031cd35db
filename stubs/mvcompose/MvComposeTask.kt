/*
 * Stands in for the native MV composer's task callback (mvcompose.MvComposeTask.Listener):
 * progress 0..1 with the stage, then the end with its state (0 done).
 */
package mvcompose

class MvComposeTask {
    interface Listener {
        fun onMVComposeProgress(progress: Float, state: Int)
        fun onMVComposeFinish(state: Int)
    }
}
