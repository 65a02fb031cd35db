/*
 * Serializable carrier for a room's rid, rName and numeric roomType.
 */
package com.quavovo.hsing.model

import java.io.Serializable

data class RoomBack(

    val rid: Int,
    val rName: String,
    val roomType: Int,
) : Serializable
