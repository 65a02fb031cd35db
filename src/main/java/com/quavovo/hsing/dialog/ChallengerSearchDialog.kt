/*
 * Lets the user type a keyword, asks the server for matching challengeable songs and lists their
 * names. createView builds the search box and the list. search fills the songs list that
 * SongAdapter reads, then refreshes the adapter. A tap on a row goes through choose, which hands
 * the song id to the activity-scoped ChallengerViewModel and closes the dialog. searchSeq ties
 * each reply to the search that sent it, so only the newest search's reply is applied.
 */
package com.quavovo.hsing.dialog

import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.util.ApiConfig
import app.viewmodel.ChallengerViewModel
import com.hou.ev.R
import com.quavovo.hsing.HSingApplication
import com.quavovo.hsing.fragment.BasicFragment
import com.quavovo.hsing.model.Song
import hh.ViewUtils
import net.HttpClient
import org.json.JSONObject

/**
 * Searches the songs that can be challenged by name. Picking one asks the challenge screen's
 * view model for the song's challenger, which puts its card after the current one.
 */
class ChallengerSearchDialog : BasicFragment() {

    private val songs = ArrayList<Song>()
    private lateinit var list: RecyclerView
    /**
     * Each search takes the next value, and its reply is dropped unless the value is still
     * current. For example, search 1 is sent, then search 2; if reply 1 arrives after that, its
     * seq 1 is not equal to 2 and it is ignored.
     */
    private var searchSeq = 0

    override fun createView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val root = LinearLayout(context)
        root.orientation = LinearLayout.VERTICAL
        val input = EditText(context)
        input.setSingleLine()
        input.imeOptions = EditorInfo.IME_ACTION_SEARCH
        // Only the keyboard's search action starts a search. Returning true consumes it, and any
        // other action falls through to the default handling.
        input.setOnEditorActionListener { v, actionId, _: KeyEvent? ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                search(v.text.toString().trim())
                true
            } else false
        }
        root.addView(input)
        list = RecyclerView(context)
        list.layoutManager = LinearLayoutManager(context)
        list.adapter = SongAdapter()
        root.addView(list)
        return root
    }

    private fun search(keyword: String) {
        // A keyword that is blank after trimming sends nothing and leaves the current results on
        // screen.
        if (keyword.isEmpty()) return
        val params = HashMap<String, Any>()
        params["uid"] = HSingApplication.getInstance().uid
        params["token"] = HSingApplication.getInstance().token
        params["keyword"] = keyword
        val seq = ++searchSeq
        HttpClient.request(ApiConfig.baseUrl, "SongChallenge.search", HttpClient.HttpMethod.GET, params, reply@{ status, result, _, _ ->
            if (seq != searchSeq) return@reply
            // The old results are cleared before the reply is parsed, so a non-200 status or a
            // missing body leaves the list empty rather than stale.
            songs.clear()
            if (status == 200 && result != null) {
                val ary = JSONObject(result).optJSONObject("response_data")?.optJSONArray("list")
                if (ary != null) {
                    for (i in 0 until ary.length()) {
                        songs.add(Song.parseToSong(ary.getJSONObject(i)))
                    }
                }
            }
            // The reply can come back after the fragment has left its activity, and the isAdded
            // check skips the adapter refresh then.
            if (isAdded) list.adapter?.notifyDataSetChanged()
        }, 0, null)
    }

    private fun choose(song: Song) {
        // The model comes from the activity's store, so it is the instance the challenge screen
        // also holds. The failure text is resolved here and passed along.
        val model = ViewModelProvider(requireActivity()).get(ChallengerViewModel::class.java)
        model.fetchSongChallenger(song.musicId, false, ViewUtils.getString(R.string.refresh_fail))
        // Dismisses even if the fragment state has already been saved, where a plain dismiss would
        // throw.
        dismissAllowingStateLoss()
    }

    private inner class SongAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(TextView(parent.context)) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val song = songs[position]
            (holder.itemView as TextView).text = song.SongName
            // The click captures the bound song, not the position, so it refers to the row's song
            // until the row is rebound.
            holder.itemView.setOnClickListener { choose(song) }
        }

        override fun getItemCount(): Int = songs.size
    }
}
