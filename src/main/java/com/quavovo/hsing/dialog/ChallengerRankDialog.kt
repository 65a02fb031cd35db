/*
 * A fragment showing a RecyclerView whose adapter reads the shared ranks list. refresh sends a GET
 * for the song in the arguments with this fragment as the callback. onResult checks the HTTP
 * status, that the fragment is still added and JsonUtils.isSuccess, then replaces ranks with the
 * parsed rank array and redraws the list. A failed check leaves the earlier rows in place.
 */
package com.quavovo.hsing.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.quavovo.hsing.fragment.BasicFragment
import com.quavovo.hsing.model.ChallengerLevel
import com.quavovo.hsing.model.ChallengerRank
import com.quavovo.hsing.model.Song
import com.quavovo.hsing.model.UserInfo
import app.util.ApiConfig
import app.util.JsonUtils
import net.HttpClient
import org.json.JSONObject

/**
 * The challenge rank of one song: each row shows the rank, the singer and the score, loaded from
 * SongChallenge.getRank. refresh() reloads it while it is showing.
 */
class ChallengerRankDialog : BasicFragment(), HttpClient.ApiCallback {

    /**
     * Filled by onResult and read by RankAdapter on each bind; the adapter keeps no copy of its
     * own.
     */
    private val ranks = ArrayList<ChallengerRank>()
    private var listView: RecyclerView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val list = RecyclerView(inflater.context)
        list.layoutManager = LinearLayoutManager(inflater.context)
        list.adapter = RankAdapter()
        listView = list
        return list
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        refresh()
    }

    fun refresh() {
        // Without a Song under KEY_MUSIC nothing is requested, so a fragment built other than
        // through newInstance shows an empty list.
        val song = arguments?.getSerializable(KEY_MUSIC) as? Song ?: return
        val params = HashMap<String, Any>()
        params["music_id"] = song.musicId
        HttpClient.request(ApiConfig.SERVER_URL, "SongChallenge.getRank", HttpClient.HttpMethod.GET, params, this, 0, null)
    }

    override fun onResult(status: Int, result: String?, requestId: Int, extra: Any?) {
        // The isAdded check drops answers that arrive after the fragment has left its activity, so
        // no rows are built for a view that is gone.
        if (status != 200 || result == null || !isAdded) return
        val json = JSONObject(result)
        if (!JsonUtils.isSuccess(json)) return
        val array = JsonUtils.getData(json).optJSONArray("rank") ?: return
        // Cleared only once the rank array has been found, so a reply without it keeps the
        // previous rows.
        ranks.clear()
        for (i in 0 until array.length()) {
            val item = array.getJSONObject(i)
            // Each entry takes rank, score, sid, the parsed user_info and level_info. A missing
            // level_info becomes an empty JSON object, so Gson still yields a ChallengerLevel.
            ranks.add(
                ChallengerRank(
                    item.optLong("rank"),
                    item.optString("score"),
                    item.optString("sid"),
                    UserInfo.parseFromJson(item.optJSONObject("user_info")),
                    Gson().fromJson(item.optJSONObject("level_info")?.toString() ?: "{}", ChallengerLevel::class.java)
                )
            )
        }
        // The whole list is replaced, so every row is redrawn.
        listView?.adapter?.notifyDataSetChanged()
    }

    private class Holder(val text: TextView) : RecyclerView.ViewHolder(text)

    private inner class RankAdapter : RecyclerView.Adapter<Holder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(TextView(parent.context))

        override fun getItemCount() = ranks.size

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val rank = ranks[position]
            // A null nick prints as an empty string. For example, rank 3 with score "980" and no
            // nick gives "3" followed by four spaces and "980".
            holder.text.text = "${rank.rank}  ${rank.userInfo.nick ?: ""}  ${rank.score}"
        }
    }

    companion object {
        private const val KEY_MUSIC = "music"
        private const val KEY_FROM_ACTIVITY = "from_activity"

        /**
         * Stores the song and the fromActivity flag in the arguments, where refresh reads the song
         * back on each call.
         */
        fun newInstance(music: Song, fromActivity: Boolean): ChallengerRankDialog = ChallengerRankDialog().apply {
            arguments = Bundle().apply {
                putSerializable(KEY_MUSIC, music)
                putBoolean(KEY_FROM_ACTIVITY, fromActivity)
            }
        }
    }
}
