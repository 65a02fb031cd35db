package utils

import com.quavovo.hsing.model.Song
import org.json.JSONObject

/** Reads the songs of a song-list answer of the API server ("response_data": {"list": [...]}). */
object SongParser {
    /** The songs; null when the answer cannot be read. */
    @JvmStatic
    fun parse(response: String): List<Song>? = try {
        val list = JSONObject(response).optJSONObject("response_data")?.optJSONArray("list")
        (0 until (list?.length() ?: 0)).map { Song.parseToSong(list!!.getJSONObject(it)) }
    } catch (e: Exception) {
        null
    }
}
