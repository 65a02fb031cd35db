package common

/** Remembers, per room type, that the world boss's kill dialog was shown. */
object WorldBossHelper {

    private val killBossShown = HashSet<Int>()

    @JvmStatic
    fun setKillBossShown(roomType: Int) {
        killBossShown.add(roomType)
    }
}
