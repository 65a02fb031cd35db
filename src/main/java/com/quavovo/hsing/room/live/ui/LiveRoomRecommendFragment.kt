package com.quavovo.hsing.room.live.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.util.ApiConfig
import app.util.DimenUtils
import com.quavovo.hsing.HSingApplication
import com.quavovo.hsing.fragment.BasicLazyLoadFragment
import live.entry.LiveRoomEntry
import net.HttpClient
import org.json.JSONException
import org.json.JSONObject
import java.net.HttpURLConnection

/**
 * The live tab of the home screen: the recommended live rooms, loaded when the page is first shown
 * and again on refreshRoomList. A click on a room enters it.
 */
class LiveRoomRecommendFragment : BasicLazyLoadFragment() {

    /** One recommended room: its anchor and title. */
    private class Room(val anchorUid: Int, val title: String)

    private val rooms = ArrayList<Room>()
    private val adapter = RoomAdapter()

    override fun createView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val list = RecyclerView(inflater.context)
        list.layoutManager = LinearLayoutManager(inflater.context)
        list.adapter = adapter
        return list
    }

    override fun onFirstVisible() {
        super.onFirstVisible()
        refreshRoomList()
    }

    /** Loads the first page of rooms again; a failed load keeps the rooms shown. */
    fun refreshRoomList() {
        val params = HashMap<String, Any>()
        params["uid"] = HSingApplication.getInstance().uid
        params["page"] = 1
        params["size"] = 20
        HttpClient.request(ApiConfig.baseUrl, "Community.recommendLive", HttpClient.HttpMethod.GET, params, { status, result, _, _ ->
            val loaded = parse(status, result) ?: return@request
            rooms.clear()
            rooms.addAll(loaded)
            adapter.notifyDataSetChanged()
        }, 0, null)
    }

    private fun parse(status: Int, result: String?): List<Room>? {
        if (status != HttpURLConnection.HTTP_OK || result == null) return null
        return try {
            val list = JSONObject(result).optJSONObject("response_data")?.optJSONArray("list") ?: return null
            (0 until list.length()).map {
                val room = list.getJSONObject(it)
                Room(room.optInt("uid"), room.optJSONObject("anchor_info")?.optString("title") ?: "")
            }
        } catch (e: JSONException) {
            null
        }
    }

    private class Holder(val text: TextView) : RecyclerView.ViewHolder(text)

    private inner class RoomAdapter : RecyclerView.Adapter<Holder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
            val text = TextView(parent.context)
            val padding = DimenUtils.dp2px(12)
            text.setPadding(padding, padding, padding, padding)
            return Holder(text)
        }

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val room = rooms[position]
            holder.text.text = room.title
            holder.text.setOnClickListener {
                LiveRoomEntry.getInstance().enterRoom(null, room.anchorUid, 0, null)
            }
        }

        override fun getItemCount(): Int = rooms.size
    }
}
