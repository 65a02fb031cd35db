/*
 * Fetches hot accompaniments from the server when its view is created and adds one text row per
 * song to a vertical list inside a scroll view. The request runs in the view's lifecycle scope, so
 * it is cancelled when the view is destroyed. The "extra_from_type" argument is sent as from_type,
 * and 0 is sent if it is missing.
 */
package com.quavovo.hsing.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.event.EventBus
import app.util.ApiConfig
import com.google.gson.reflect.TypeToken
import com.quavovo.hsing.model.Song
import com.quavovo.hsing.mvvm.net.ApiResponse
import hl.BaseViewModel
import kotlinx.coroutines.launch
import net.HttpClient

/**
 * The accompaniments to choose from (Song.getHotAccompany): name and singer each. A tap on one
 * posts event 6153 with the song, for the screen that opened this list ("extra_from_type" says
 * which) to take it.
 */
class AccompanyFragment : Fragment() {

    private lateinit var list: LinearLayout

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        list = LinearLayout(inflater.context)
        list.orientation = LinearLayout.VERTICAL
        // NestedScrollView does the scrolling. The rows are plain views added one by one, not
        // recycled.
        return NestedScrollView(inflater.context).apply { addView(list) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing arguments bundle also gives 0.
        val fromType = arguments?.getInt("extra_from_type") ?: 0
        viewLifecycleOwner.lifecycleScope.launch {
            val response: ApiResponse<List<Song>> = BaseViewModel.request(
                ApiConfig.BASE_URL, HttpClient.HttpMethod.GET,
                hashMapOf<String, Any?>("action" to "Song.getHotAccompany", "from_type" to fromType),
                object : TypeToken<List<Song>>() {}.type
            )
            // A null response_data adds no rows. Otherwise, rows appear in the order the server
            // returned them.
            response.response_data?.forEach { song -> addSong(song) }
        }
    }

    private fun addSong(song: Song) {
        list.addView(TextView(requireContext()).apply {
            text = song.SongName + " - " + song.singer
            setOnClickListener {
                // The tapped song travels as the message's data, for whichever listener takes
                // event 6153.
                val message = EventBus.EventMessage(6153)
                message.data = song
                EventBus.getInstance().post(message)
            }
        })
    }
}
