package com.quavovo.hsing.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.util.PreferenceHelper
import com.google.gson.Gson
import com.quavovo.hsing.model.KRoom
import roomlist.KRoomAdapter

/**
 * The K rooms the user visited, kept in the preferences as a JSON array (newest first; the room
 * page adds each room it opens); the argument "key_from_where" tells which page shows the list.
 * clearAll forgets them.
 */
class KRoomListFragment : Fragment() {

    private val adapter = KRoomAdapter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val list = RecyclerView(inflater.context)
        list.layoutManager = LinearLayoutManager(inflater.context)
        list.adapter = adapter
        return list
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapter.setRoomList(loadVisited())
    }

    fun clearAll() {
        PreferenceHelper.getInstance().remove(KEY_VISITED_ROOMS)
        adapter.setRoomList(emptyList())
    }

    companion object {
        const val KEY_VISITED_ROOMS = "key_visited_k_rooms"

        private fun loadVisited(): List<KRoom> {
            val json = PreferenceHelper.getInstance().getString(KEY_VISITED_ROOMS, null) ?: return emptyList()
            return Gson().fromJson(json, Array<KRoom>::class.java)?.toList() ?: emptyList()
        }

        /** Puts [room] first among the visited rooms; an earlier visit of the same room is dropped. */
        @JvmStatic
        fun addVisited(room: KRoom) {
            val visited = listOf(room) + loadVisited().filter { it.rid != room.rid }
            PreferenceHelper.getInstance().putString(KEY_VISITED_ROOMS, Gson().toJson(visited))
        }
    }
}
