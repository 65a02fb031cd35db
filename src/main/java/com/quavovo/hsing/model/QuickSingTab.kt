/*
 * Names a tab by id and label with its song list; Serializable.
 */
package com.quavovo.hsing.model

import java.io.Serializable

data class QuickSingTab(
    var tap_id: String,
    var tap_name: String,
    var music_list: ArrayList<Song>
) : Serializable
