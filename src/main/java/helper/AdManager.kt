package helper

/** Which ad slots of the main screen are on (slot 0 the splash, 3 the banner); no ads are served. */
class AdManager private constructor() {
    private val enabled = HashSet<Int>()

    fun setEnabled(on: Boolean, slot: Int) {
        if (on) enabled.add(slot) else enabled.remove(slot)
    }

    fun refresh() {
    }

    /** Hears how a rewarded ad ended. */
    interface Callback {
        fun onRewarded()
        fun onSkipped()
        fun onClosed()
    }

    /** Shows a rewarded ad; none is served, so it ends at once as closed without being watched. */
    fun show(activity: android.app.Activity, callback: Callback) {
        callback.onClosed()
    }

    companion object {
        private val instance = AdManager()

        fun getInstance(): AdManager = instance
    }
}
