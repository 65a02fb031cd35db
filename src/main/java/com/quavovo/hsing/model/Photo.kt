package com.quavovo.hsing.model

import java.io.Serializable

/** A picture of a user's album or covers: its id and its address (or local path). */
class Photo : Serializable {
    var id: Int = 0
    var path: String? = null
}
