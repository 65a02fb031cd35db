package com.quavovo.hsing.function.multilogin

import androidx.compose.ui.graphics.Color

/** The colours of the saved-accounts screen, as Compose colour values. */
object KRoomManager {
    /** The grey of the screen's notices. */
    @JvmStatic
    fun getTipsColor(): Long = Color(0xFF999999).value.toLong()
}
