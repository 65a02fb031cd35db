package app.util

/** Hears about new visits to the user's own space; one listener at a time, null for none. */
class VisitManager private constructor() {
    fun interface Listener {
        fun onNewVisit(count: Int)
    }

    private var listener: Listener? = null

    fun setListener(listener: Listener?) {
        this.listener = listener
    }

    /** Tells the listener how many new visits came. */
    fun notifyNewVisits(count: Int) {
        listener?.onNewVisit(count)
    }

    companion object {
        private val INSTANCE = VisitManager()

        @JvmStatic
        fun getInstance(): VisitManager = INSTANCE
    }
}
