package utils

import com.google.gson.Gson
import com.quavovo.hsing.model.Song
import org.json.JSONObject

/** Reads the songs of a song-list answer of the API server ("response_data": {"list": [...]}). */
object SongParser {
    /** The songs; null when the answer cannot be read. */
    @JvmStatic
    fun parse(response: String): List<Song>? = try {
        val list = JSONObject(response).optJSONObject("response_data")?.optJSONArray("list")
        val gson = Gson()
        (0 until (list?.length() ?: 0)).map { gson.fromJson(list!!.getJSONObject(it).toString(), Song::class.java) }
    } catch (e: Exception) {
        null
    }
}
