/*
 * Serializable gift entry of id, name and image string, listed by the end screen.
 */
package com.quavovo.hsing.room.syvavia.bean

import java.io.Serializable

data class SyvaviaGiftRecord(val id: Int, val name: String, val image: String): Serializable
