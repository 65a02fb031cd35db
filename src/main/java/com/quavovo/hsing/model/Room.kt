/*
 * Immutable pair of a room type string and id rid.
 */
package com.quavovo.hsing.model

data class Room(val type: String, val rid: Int)
