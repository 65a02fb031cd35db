/*
 * Requests "Game.center" for the current uid, turns response_data.list into RecommendGamesBean
 * items and publishes them through gameCenterData. The loadGameCenter callback also updates a flag
 * in the companion object, which all instances share and isGameCenterMode reads. The banner's
 * collapsed state belongs to each instance.
 */
package com.quavovo.hsing.mvvm.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.util.ApiConfig
import com.quavovo.hsing.HSingApplication
import com.quavovo.hsing.model.RecommendGamesBean
import net.HttpClient
import org.json.JSONException
import org.json.JSONObject
import java.net.HttpURLConnection

/**
 * The karaoke tab's game center: the games the server offers. While it offers any, the tab shows
 * its game layer and banner in place of the tab row.
 */
class GameCenterViewModel : ViewModel() {

    companion object {
        /**
         * Volatile because the request callback writes the flag and other threads may read it
         * through isGameCenterMode.
         */
        @Volatile
        private var gameCenterMode = false

        @JvmStatic
        fun isGameCenterMode(): Boolean = gameCenterMode
    }

    private val gameCenterData = MutableLiveData<List<RecommendGamesBean>?>()
    private var bannerCollapsed = false

    fun getGameCenterData(): LiveData<List<RecommendGamesBean>?> = gameCenterData

    fun setBannerCollapsed(collapsed: Boolean) {
        bannerCollapsed = collapsed
    }

    fun isBannerCollapsed(): Boolean = bannerCollapsed

    /** Loads the games; a failed load answers null and leaves the mode as it was. */
    fun loadGameCenter() {
        val params = HashMap<String, Any>()
        params["uid"] = HSingApplication.getInstance().uid
        HttpClient.request(ApiConfig.baseUrl, "Game.center", HttpClient.HttpMethod.GET, params, { status, result, _, _ ->
            val games = parse(status, result)
            // Only a parsed answer changes the mode: three games set it true, an empty list sets
            // it false, and a failure (null) keeps the last value.
            if (games != null) {
                gameCenterMode = games.isNotEmpty()
            }
            // Null is published too, so observers also learn of a failed load.
            gameCenterData.value = games
        }, 0, null)
    }

    private fun parse(status: Int, result: String?): List<RecommendGamesBean>? {
        if (status != HttpURLConnection.HTTP_OK || result == null) return null
        return try {
            // A missing response_data or list counts as a failure, not as an empty offer.
            val list = JSONObject(result).optJSONObject("response_data")?.optJSONArray("list") ?: return null
            (0 until list.length()).map {
                // A non-object entry throws JSONException, which fails the whole list; missing
                // fields become empty strings or 0.
                val game = list.getJSONObject(it)
                RecommendGamesBean(
                    cover = game.optString("cover"),
                    describe = game.optString("describe"),
                    gameId = game.optInt("game_id"),
                    jumpType = game.optInt("jump_type"),
                    jumpUrl = game.optString("jump_url"),
                    label = game.optString("label"),
                    name = game.optString("name"),
                )
            }
        } catch (e: JSONException) {
            null
        }
    }
}
