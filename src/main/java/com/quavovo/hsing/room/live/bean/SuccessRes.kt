package com.quavovo.hsing.room.live.bean

/**
 * Answer of a live-room HTTP request that changes something: whether it was done.
 */
class SuccessRes(val success: Boolean = false)
