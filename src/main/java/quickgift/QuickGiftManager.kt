package quickgift

import com.quavovo.hsing.ui.gift.quicklygivegift.QuickGiftHandler
import live.entry.LiveRoomService

/** The live room's quick gift, whose handler the live room service holds. */
class QuickGiftManager private constructor() {

    /** Lets go of the quick gift's screen; its panel counts as hidden. */
    fun reset() {
        LiveRoomService.instance.quickGiftHandler?.release()
    }

    /** The quick gift's panel over the room, null when the room has none. */
    fun getGiftWindow(): QuickGiftHandler? = LiveRoomService.instance.quickGiftHandler

    companion object {
        private val instance = QuickGiftManager()

        @JvmStatic
        fun getInstance(): QuickGiftManager = instance
    }
}
