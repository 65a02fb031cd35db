/*
 * Serializable pair of Int ids, greatFrom and greatTo.
 */
package com.quavovo.hsing.room.syvavia.bean

import java.io.Serializable

data class SyvaviaGreatMsg(val greatFrom: Int, val greatTo: Int): Serializable
