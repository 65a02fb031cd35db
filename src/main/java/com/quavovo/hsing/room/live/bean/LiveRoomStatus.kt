package com.quavovo.hsing.room.live.bean

/**
 * How an audience plays a live room: the rtc channel and its token, or an rtmp stream.
 */
data class LiveRoomStatus(
    val is_office: Boolean = false,
    val conn_uid: Int = 0,
    val token: String? = null,
    val channelName: String? = null,
    val media_channel: String? = null,
    val media_channel_enable: Boolean = false,
    val media_channel_url: String? = null,
    val media_channel_url_3: String? = null,
    val media_channel_url_3_rtl: String? = null,
    val media_channel_url_5: String? = null,
    val media_channel_url_5_rtl: String? = null,
    val media_sdk: Int = 0,
    val is_video: Boolean = false
)
