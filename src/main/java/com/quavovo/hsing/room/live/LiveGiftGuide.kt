package com.quavovo.hsing.room.live

import app.util.PreferenceStore

/**
 * The guide over the live room's repeat-send button: it is shown until the user has used the
 * button once, and at most three times.
 */
class LiveGiftGuide {

    fun needShowGuide(): Boolean =
        !PreferenceStore.getInstance().getBoolean(KEY_USED, false)
            && PreferenceStore.getInstance().getInt(KEY_SHOWN, 0) < MAX_SHOWN

    fun onRepeatSendClicked() {
        PreferenceStore.getInstance().putBoolean(KEY_USED, true)
    }

    fun onGuideHidden() {
        PreferenceStore.getInstance().putInt(KEY_SHOWN, PreferenceStore.getInstance().getInt(KEY_SHOWN, 0) + 1)
    }

    companion object {
        private const val KEY_USED = "key_live_repeat_send_used"
        private const val KEY_SHOWN = "key_live_repeat_guide_shown"
        private const val MAX_SHOWN = 3
    }
}
