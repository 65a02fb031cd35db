package com.quavovo.hsing.room.syvavia.bean

import java.io.Serializable

/**
 * Holds one uid; same shape as SyvaviaGreatParams but a separate type.
 */
data class SyvaviaGreat(val uid: Int): Serializable
