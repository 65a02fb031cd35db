package com.quavovo.hsing.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.event.EventBus
import app.util.ApiConfig
import app.util.DimenUtils
import com.quavovo.hsing.HSingApplication
import com.quavovo.hsing.model.KRoom
import net.HttpClient
import org.json.JSONException
import org.json.JSONObject
import java.net.HttpURLConnection

/**
 * A page of the karaoke tab: a list of K rooms from the server, loaded when the page is first
 * shown and again on refreshData; the list's end asks for the next page once. A click on a room
 * enters it (event 6601 with the room).
 */
open class LiveDataFragment : BasicLazyLoadFragment() {

    companion object {
        /** The shortest time between two automatic reloads of a room list. */
        const val refreshIntervalMs = 30_000L
    }

    private val rooms = ArrayList<KRoom>()
    private val adapter = RoomAdapter()

    /** The last page of rooms shown, and the last page asked for. */
    private var page = 1
    private var pageAsked = 1

    /** Adds this page's own parameters to the list request. */
    protected open fun addParams(params: HashMap<String, Any>) {
    }

    override fun createView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val list = RecyclerView(inflater.context)
        list.layoutManager = LinearLayoutManager(inflater.context)
        list.adapter = adapter
        return list
    }

    override fun onFirstVisible() {
        super.onFirstVisible()
        refreshData()
    }

    /** Loads the first page of rooms again; a failed load keeps the rooms shown. */
    fun refreshData() {
        loadPage(1)
    }

    /** Loads a page of rooms: the first replaces the rooms shown, a later one follows them. */
    private fun loadPage(page: Int) {
        pageAsked = page
        val params = HashMap<String, Any>()
        params["uid"] = HSingApplication.getInstance().uid
        params["page"] = page
        params["size"] = 20
        addParams(params)
        HttpClient.request(ApiConfig.baseUrl, "Community.recommendParty", HttpClient.HttpMethod.GET, params, { status, result, _, _ ->
            val loaded = parse(status, result) ?: return@request
            if (page == 1) rooms.clear()
            rooms.addAll(loaded)
            this.page = page
            adapter.notifyDataSetChanged()
        }, 0, null)
    }

    private fun parse(status: Int, result: String?): List<KRoom>? {
        if (status != HttpURLConnection.HTTP_OK || result == null) return null
        return try {
            val list = JSONObject(result).optJSONObject("response_data")?.optJSONArray("list") ?: return null
            (0 until list.length()).map { KRoom.parseToKRoom(list.getJSONObject(it)) }
        } catch (e: JSONException) {
            null
        }
    }

    private fun enterRoom(room: KRoom) {
        val extras = Bundle()
        extras.putSerializable("extra_kroom_info", room)
        val msg = EventBus.EventMessage(6601)
        msg.extra = extras
        EventBus.getInstance().post(msg)
    }

    private class Holder(val text: TextView) : RecyclerView.ViewHolder(text)

    private inner class RoomAdapter : RecyclerView.Adapter<Holder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
            val text = TextView(parent.context)
            text.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            val padding = DimenUtils.dp2px(12)
            text.setPadding(padding, padding, padding, padding)
            return Holder(text)
        }

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val room = rooms[position]
            holder.text.text = room.rname
            holder.text.setOnClickListener { enterRoom(room) }
            // A full last page may have more after it; bound again before it comes, it is asked once.
            if (position == rooms.size - 1 && rooms.size == page * 20 && pageAsked == page) loadPage(page + 1)
        }

        override fun getItemCount(): Int = rooms.size
    }
}
