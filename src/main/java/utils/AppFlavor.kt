package utils

import app.util.AppConfig

/** The app's build flavors: the primary one, or the "720" channel's. */
object AppFlavor {
    @JvmStatic
    fun isPrimary(): Boolean = !AppConfig.isFeedback720Flavor()
}
