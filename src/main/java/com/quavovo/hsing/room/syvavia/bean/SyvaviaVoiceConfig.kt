/*
 * Holds a domain, an address and an Int port; equality and copy cover all three.
 */
package com.quavovo.hsing.room.syvavia.bean

data class SyvaviaVoiceConfig (
        val domain: String,
        val address: String,
        val port: Int
)
