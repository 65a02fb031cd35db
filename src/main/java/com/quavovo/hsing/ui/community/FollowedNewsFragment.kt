package com.quavovo.hsing.ui.community

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ListView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import app.event.EventBus
import app.util.ApiConfig
import com.quavovo.hsing.HSingApplication
import com.quavovo.hsing.ui.community.model.NewsInfo
import net.HttpClient
import news.GrapsingMsgAdapter
import org.json.JSONObject

/**
 * A list of moments: those that the NewsInfo's action and parameters ask for (e.g. one user's
 * moments), one row each by text. The source label and code say which page shows the list; a
 * refresh event of that page, while it is on screen, loads the list again with the event's feed.
 */
class FollowedNewsFragment : Fragment() {
    private var adapter: ArrayAdapter<String>? = null
    private var refreshEnabled = true
    private var fromUserSpace = false

    /** Whether the list may be pulled to load again. */
    fun setRefreshEnabled(enabled: Boolean) {
        refreshEnabled = enabled
    }

    /** Whether the list sits in a user space. */
    fun setFromUserSpace(fromUserSpace: Boolean) {
        this.fromUserSpace = fromUserSpace
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val list = ListView(requireContext()).apply { isNestedScrollingEnabled = true }
        adapter = ArrayAdapter<String>(requireContext(), android.R.layout.simple_list_item_1).also { list.adapter = it }
        return list
    }

    private val refreshListener = EventBus.EventListener { message ->
        val event = message as? GrapsingMsgAdapter.RefreshEvent ?: return@EventListener
        val args = arguments ?: return@EventListener
        // A page of the same kind left behind another (a topic's page under a second topic's) keeps its own list.
        if (event.source != args.getString(KEY_FROM) || !lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) return@EventListener
        args.putString(KEY_ACTION, event.newsInfo.action)
        args.putSerializable(KEY_PARAMS, HashMap(event.newsInfo.params))
        load()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        EventBus.getInstance().register(refreshListener, GrapsingMsgAdapter.EVENT_REFRESH_NEWS)
        load()
    }

    override fun onDestroyView() {
        EventBus.getInstance().unregister(refreshListener)
        super.onDestroyView()
    }

    private fun load() {
        val args = arguments ?: return
        val action = args.getString(KEY_ACTION) ?: return
        @Suppress("UNCHECKED_CAST")
        val extra = args.getSerializable(KEY_PARAMS) as? HashMap<String, String> ?: hashMapOf()
        val app = HSingApplication.getInstance()
        val params = hashMapOf<String, Any>("uid" to app.uid, "token" to (app.token ?: ""), "source" to args.getInt(KEY_SOURCE))
        params.putAll(extra)
        HttpClient.request(ApiConfig.BASE_URL, action, HttpClient.HttpMethod.GET, params, { code, message, _, _ ->
            val rows = ArrayList<String>()
            val answer = if (code == 200 && message != null) runCatching { JSONObject(message) }.getOrNull() else null
            // The followed feed comes as a page ({"list": [...]}); a user's or a topic's moments as the list itself.
            val data = answer?.optJSONArray("response_data") ?: answer?.optJSONObject("response_data")?.optJSONArray("list")
            // A work of the feed is named by its song.
            if (data != null) for (i in 0 until data.length()) data.optJSONObject(i)?.let { rows.add(it.optString("content", it.optString("song_name"))) }
            view?.post {
                adapter?.clear()
                adapter?.addAll(rows)
            }
        }, 0, null)
    }

    companion object {
        private const val KEY_ACTION = "news_action"
        private const val KEY_PARAMS = "news_params"
        private const val KEY_FROM = "news_from"
        private const val KEY_SOURCE = "news_source"

        /** from names the page that shows the list (for reports); source is its code for the server. */
        @JvmStatic
        fun newInstance(newsInfo: NewsInfo, from: String, source: Int): FollowedNewsFragment =
            FollowedNewsFragment().apply {
                arguments = bundleOf(
                    KEY_ACTION to newsInfo.action,
                    KEY_PARAMS to HashMap(newsInfo.params),
                    KEY_FROM to from,
                    KEY_SOURCE to source,
                )
            }
    }
}
