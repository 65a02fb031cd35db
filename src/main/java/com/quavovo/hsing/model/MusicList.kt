/*
 * Holds fixed header fields and a mutable list of Song entries.
 */
package com.quavovo.hsing.model

import java.util.ArrayList

data class MusicList(val type: Int, val status: Int, val pk_stime: Long, val period_id: Int, val total: Int,
                     var list: ArrayList<Song>)
