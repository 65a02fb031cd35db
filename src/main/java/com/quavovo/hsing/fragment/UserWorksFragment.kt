/*
 * Lists the song names of the user shown by the parent UserSpaceFragment, one per row. refresh
 * runs once the view exists and can be called again from outside. It sends the viewer's uid and
 * token with the target uid. Its callback parses the reply into a new list and posts a
 * clear-and-add onto the current view.
 */
package com.quavovo.hsing.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ListView
import androidx.fragment.app.Fragment
import com.quavovo.hsing.HSingApplication
import app.util.ApiConfig
import net.HttpClient
import org.json.JSONObject

/** The works page of a user space: the shown user's works (Song.getUserWorks), one row each by name. */
class UserWorksFragment : Fragment() {
    companion object {
        /** The broadcast that tells the works page a new count of the user's chorus works ("chorusCount"). */
        const val A = "com.quavovo.hsing.action.CHORUS_COUNT_CHANGED"
    }

    private var adapter: ArrayAdapter<String>? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val list = ListView(requireContext()).apply { isNestedScrollingEnabled = true }
        adapter = ArrayAdapter<String>(requireContext(), android.R.layout.simple_list_item_1).also { list.adapter = it }
        return list
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        refresh()
    }

    /** Loads the shown user's works again. */
    fun refresh() {
        // With no parent user uid, refresh returns without a request and leaves the current rows
        // as they are.
        val uid = (parentFragment as? UserSpaceFragment)?.getUserInfo()?.uid ?: return
        val app = HSingApplication.getInstance()
        val params = hashMapOf<String, Any>("uid" to app.uid, "token" to (app.token ?: ""), "target_uid" to uid)
        HttpClient.request(ApiConfig.BASE_URL, "Song.getUserWorks", HttpClient.HttpMethod.GET, params, { code, message, _, _ ->
            val rows = ArrayList<String>()
            // A non-200 code, a null body or a body that is not JSON gives no array, so the posted
            // step clears the old rows and adds none.
            val data = if (code == 200 && message != null) runCatching { JSONObject(message).optJSONArray("response_data") }.getOrNull() else null
            if (data != null) for (i in 0 until data.length()) data.optJSONObject(i)?.optString("song_name")?.let { rows.add(it) }
            // The view is read when the reply arrives, not when the request was sent. If the
            // fragment's view is gone by then, view is null and the result is dropped.
            view?.post {
                // ArrayAdapter's clear and addAll each notify the list by default, so no explicit
                // notifyDataSetChanged is needed.
                adapter?.clear()
                adapter?.addAll(rows)
            }
        }, 0, null)
    }
}
