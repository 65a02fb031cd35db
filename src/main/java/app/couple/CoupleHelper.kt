package app.couple

/** The couple (CP record) whose pages are open: the CP centre sets it, the gift list reads it. */
object CoupleHelper {
    @JvmStatic
    var cpRecordId: Int = 0
}
