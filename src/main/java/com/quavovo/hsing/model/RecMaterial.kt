/*
 * Media material record in which only duration is mutable, starting at 0.
 */
package com.quavovo.hsing.model

data class RecMaterial(var duration : Long = 0L,
                       val path : String, val preview_path : String, val type : Int)
