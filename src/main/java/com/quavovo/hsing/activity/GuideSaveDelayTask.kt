package com.quavovo.hsing.activity

import app.dialog.GuidePopupWindow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

/**
 * Delay task for guide save dialog, dismiss after 5 seconds
 */
internal suspend fun guideSaveDelayTask(guide: GuidePopupWindow) {
    // Delay 5 seconds
    delay(5000)
    // Dismiss guide in UI thread
    withContext(Dispatchers.Main) {
        // Skips the dismissal if the job was cancelled before the switch to the main thread ran.
        if (isActive) {
            guide.dismiss()
        }
    }
}
