/*
 * Holds a serializable, fully mutable scene record whose download state starts as UNDOWNLOAD and
 * whose lyrics start as an empty list.
 */
package com.quavovo.hsing.model

import java.io.Serializable
import java.util.ArrayList

data class MvGameScene(var name: String, var id: Int, var preview_path: String, var path: String,
                       var props_path: String, var face_path: String, var props_style: Int,
                       var ratio: Float, var downloadState: Int = UNDOWNLOAD,
                       var lyrics: List<LyricObject> = ArrayList()) : Serializable {
    /**
     * The download states are coded 0, 1 and 2; downloadState is a plain Int that will take any
     * value.
     */
    companion object {
        val UNDOWNLOAD = 0
        val DOWNLOADED = 1
        val DOWNLOADING = 2
    }
}
