/*
 * Shows the medal names of the user whose space hosts this fragment, one text row each.
 * onViewCreated calls refresh. refresh asks the server through HttpClient. Its callback builds the
 * rows and then swaps them into the adapter held in the field, on the view's thread.
 */
package com.quavovo.hsing.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ListView
import androidx.fragment.app.Fragment
import com.hou.ev.R
import com.quavovo.hsing.HSingApplication
import app.util.ApiConfig
import net.HttpClient
import org.json.JSONObject

/**
 * The achievement page of a user space: the medals of the shown user (Medal.getUserMedals), one
 * row each.
 */
class AchieveFragment : Fragment() {
    private var adapter: ArrayAdapter<String>? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.fragment_achieve, container, false) as ViewGroup
        // The list is built in code and added inside the inflated layout. Nested scrolling lets it
        // scroll together with the page around it.
        val list = ListView(requireContext()).apply { isNestedScrollingEnabled = true }
        adapter = ArrayAdapter<String>(requireContext(), android.R.layout.simple_list_item_1).also { list.adapter = it }
        root.addView(list)
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        refresh()
    }

    /** Loads the shown user's medals again. */
    fun refresh() {
        // Without a UserSpaceFragment parent or its user info there is no target, so nothing is
        // requested and the list keeps its rows.
        val uid = (parentFragment as? UserSpaceFragment)?.getUserInfo()?.uid ?: return
        val app = HSingApplication.getInstance()
        val params = hashMapOf<String, Any>("uid" to app.uid, "token" to (app.token ?: ""), "target_uid" to uid)
        HttpClient.request(ApiConfig.BASE_URL, "Medal.getUserMedals", HttpClient.HttpMethod.GET, params, { code, message, _, _ ->
            val rows = ArrayList<String>()
            // A non-200 code, a null body or JSON that fails to parse gives null. Then rows stays
            // empty and the list is cleared rather than kept.
            val data = if (code == 200 && message != null) runCatching { JSONObject(message).optJSONArray("response_data") }.getOrNull() else null
            // Entries that are not objects are skipped. optString gives an empty value for a
            // missing name, so that medal still gets a blank row.
            if (data != null) for (i in 0 until data.length()) data.optJSONObject(i)?.optString("name")?.let { rows.add(it) }
            // With no view left (already destroyed), the result is dropped.
            view?.post {
                adapter?.clear()
                adapter?.addAll(rows)
            }
        }, 0, null)
    }
}
