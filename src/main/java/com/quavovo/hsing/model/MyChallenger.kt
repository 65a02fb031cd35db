/*
 * Holds a mutable record pairing one song with a rank and its status.
 */
package com.quavovo.hsing.model

data class MyChallenger(var song_id: Int, var song_name: String, var song_cover: String, var id: Int, var tag: Int,
                        var rank: Int, var rank_status: Int)
