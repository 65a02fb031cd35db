package com.quavovo.hsing.utils

import app.util.PreferenceHelper

/** The user's settings for the previews of room lists: autoplay turned off, and video previews. */
object PreviewSettings {
    private const val KEY_AUTO_PLAY_CLOSED = "key_auto_play_closed"
    private const val KEY_VIDEO_PREVIEW = "key_video_preview"

    @JvmStatic
    val autoPlayClosed: Boolean
        get() = PreferenceHelper.getInstance().getBoolean(KEY_AUTO_PLAY_CLOSED, false)

    @JvmStatic
    val videoPreviewEnabled: Boolean
        get() = PreferenceHelper.getInstance().getBoolean(KEY_VIDEO_PREVIEW, true)
}
