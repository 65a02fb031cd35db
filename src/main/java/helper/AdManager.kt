package helper

/** Which ad slots of the main screen are on (slot 0 the splash, 3 the banner); no ads are served. */
class AdManager private constructor() {
    private val enabled = HashSet<Int>()

    fun setEnabled(on: Boolean, slot: Int) {
        if (on) enabled.add(slot) else enabled.remove(slot)
    }

    fun refresh() {
    }

    companion object {
        private val instance = AdManager()

        fun getInstance(): AdManager = instance
    }
}
