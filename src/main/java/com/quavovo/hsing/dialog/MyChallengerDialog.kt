/*
 * Loads the user's challenge list from the server as soon as its view is built. Each row shows the
 * song's name and rank. load fills the challengers list that ChallengerAdapter reads, then
 * refreshes the adapter. A tap goes through choose, which hands the song id to the activity-scoped
 * ChallengerViewModel and closes the dialog.
 */
package com.quavovo.hsing.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.util.ApiConfig
import app.viewmodel.ChallengerViewModel
import com.google.gson.Gson
import com.hou.ev.R
import com.quavovo.hsing.HSingApplication
import com.quavovo.hsing.fragment.BasicFragment
import com.quavovo.hsing.model.MyChallenger
import hh.ViewUtils
import net.HttpClient
import org.json.JSONObject

/**
 * The songs the user has challenged, with the rank held on each. Picking one asks the challenge
 * screen's view model for the song's challenger, with its rank shown.
 */
class MyChallengerDialog : BasicFragment() {

    private val challengers = ArrayList<MyChallenger>()
    private lateinit var list: RecyclerView

    override fun createView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        list = RecyclerView(inflater.context)
        list.layoutManager = LinearLayoutManager(inflater.context)
        list.adapter = ChallengerAdapter()
        // The request starts before the view is returned. The list starts empty, so no rows show
        // until the reply arrives.
        load()
        return list
    }

    private fun load() {
        val params = HashMap<String, Any>()
        params["uid"] = HSingApplication.getInstance().uid
        params["token"] = HSingApplication.getInstance().token
        HttpClient.request(ApiConfig.baseUrl, "SongChallenge.getMyList", HttpClient.HttpMethod.GET, params, { status, result, _, _ ->
            challengers.clear()
            // The list was cleared just above, so any status other than 200, or a missing body,
            // leaves the dialog with no rows.
            if (status == 200 && result != null) {
                val ary = JSONObject(result).optJSONObject("response_data")?.optJSONArray("list")
                if (ary != null) {
                    // One Gson instance serves every row. Each JSON object is turned back into
                    // text and mapped onto MyChallenger's fields by name.
                    val gson = Gson()
                    for (i in 0 until ary.length()) {
                        challengers.add(gson.fromJson(ary.getJSONObject(i).toString(), MyChallenger::class.java))
                    }
                }
            }
            // The reply may come back after the fragment has left its activity, and the adapter is
            // refreshed only while it is still added.
            if (isAdded) list.adapter?.notifyDataSetChanged()
        }, 0, null)
    }

    private fun choose(challenger: MyChallenger) {
        val model = ViewModelProvider(requireActivity()).get(ChallengerViewModel::class.java)
        // The flag is true here and false in ChallengerSearchDialog. The id passed is song_id from
        // the row's data.
        model.fetchSongChallenger(challenger.song_id, true, ViewUtils.getString(R.string.refresh_fail))
        dismissAllowingStateLoss()
    }

    private inner class ChallengerAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(TextView(parent.context)) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val challenger = challengers[position]
            (holder.itemView as TextView).text = challenger.song_name + "  #" + challenger.rank
            holder.itemView.setOnClickListener { choose(challenger) }
        }

        override fun getItemCount(): Int = challengers.size
    }
}
