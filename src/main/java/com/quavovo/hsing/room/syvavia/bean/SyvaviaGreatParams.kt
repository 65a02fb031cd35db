package com.quavovo.hsing.room.syvavia.bean

import java.io.Serializable

/**
 * Same single uid field as SyvaviaGreat, kept as its own type.
 */
data class SyvaviaGreatParams(val uid: Int): Serializable
