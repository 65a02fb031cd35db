package helper

/** The sync of the regions that UserStateChecker.isSyncRegion names: started once. */
object SyncHelper {
    var started = false
        private set

    fun start() {
        started = true
    }
}
