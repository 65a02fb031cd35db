package helper

/** Whether the reports of this process have been set up; the main screen sets them up once. */
class ReportState private constructor() {
    var initialized = false
        private set

    fun init() {
        initialized = true
    }

    companion object {
        private val instance = ReportState()

        fun getInstance(): ReportState = instance
    }
}
