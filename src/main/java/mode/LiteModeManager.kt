package mode

import app.util.PreferenceHelper

/** The lite mode setting: while it is on, room lists play no voice or video previews. */
object LiteModeManager {
    private const val KEY_LITE_MODE = "key_lite_mode"

    @JvmStatic
    fun isLiteMode(): Boolean = PreferenceHelper.getInstance().getBoolean(KEY_LITE_MODE, false)
}
