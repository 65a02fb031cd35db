package com.quavovo.hsing.model

/** The timed award of the task center: seconds until it can be taken, and when next (in seconds). */
data class TimeAwardBean(
    val interval: Int = 0,
    val next_time: Long = 0,
)
