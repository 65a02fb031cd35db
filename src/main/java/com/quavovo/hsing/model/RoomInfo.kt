package com.quavovo.hsing.model

import rg.e_2

/**
 * Every parameter has a default, so the JVM gets a no-arg constructor.
 */
data class RoomInfo(
    val owner: Int = 0,
    val rid: Int = 0,
    val type: Int = 0,
    val total: Int = 0,
    @e_2(name = "rname") val roomName: String = "",
    val intro: String = "",
    val bulletin: String = "",
    @e_2(name = "pic_url") val picUrl: String = "",
    val title: String = ""
)
