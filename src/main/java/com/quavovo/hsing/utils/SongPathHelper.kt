package com.quavovo.hsing.utils

import java.io.File

/** Where a song's downloaded audio is kept: the accompaniment, or with original the original vocals. */
class SongPathHelper {
    companion object {
        fun getSongPath(songId: Int, original: Boolean): String =
            File(FileUtil.downloadPath(), if (original) "${songId}_origin.m4a" else "$songId.m4a").path
    }
}
