/*
 * Shows a paged list of a user's imported or uploaded accompaniment songs. It fetches twenty rows
 * per request when the fragment becomes visible and whenever the adapter asks for more. Arguments
 * from newInstance set the background, the source code that picks which list action is called, and
 * whose list is shown. Each load is tagged with a generation number, so only the newest response
 * touches page, songList and the adapter. On one's own list, a long press opens a confirm dialog,
 * and a delete request then removes the row locally and posts the new count on the event bus.
 */
package com.quavovo.hsing.ui.customaccompany

import android.graphics.Rect
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.FragmentCustomAccompanyBinding
import com.hou.ev.R
import com.quavovo.hsing.HSingApplication
import com.quavovo.hsing.adapter.SongLibraryAdapter
import com.quavovo.hsing.fragment.BasicLazyLoadFragment
import com.quavovo.hsing.model.Song
import com.quavovo.hsing.views.CommonDialog
import com.quavovo.hsing.views.DialogHandle
import com.quavovo.hsing.views.LoadingDialog
import net.HttpClient
import hh.ViewUtils
import app.event.EventBus
import java.util.ArrayList
import org.json.JSONObject
import app.util.Analytics
import app.util.ApiConfig
import app.util.JsonUtils
import app.util.PreferenceHelper
import app.util.ResourceProvider
import utils.SongParser
import session.SessionManager

/**
 * Acts as its own long-click listener so it can check who owns the list before offering a delete.
 */
class CustomAccompanyFragment : BasicLazyLoadFragment(), AdapterView.OnItemLongClickListener {

    companion object {
        /**
         * The three values are stored under "color", "from" and "uid", which onViewCreated reads
         * back; missing keys fall back to transparent, 33 and the signed-in user.
         */
        fun newInstance(background: Int, from: Int, uid: Int): CustomAccompanyFragment =
            CustomAccompanyFragment().apply {
                arguments = bundleOf("color" to background, "from" to from, "uid" to uid)
            }
    }

    private lateinit var binding: FragmentCustomAccompanyBinding

    private lateinit var adapter: SongLibraryAdapter

    /**
     * The adapter is given this same list, so it is changed in place (cleared, appended, removed
     * from) and then notifyDataSetChanged is called; it is never replaced.
     */
    private val songList = ArrayList<Song>()

    /**
     * Next page to request; set back to 1 on each visible change and advanced only after a
     * successful response.
     */
    private var page = 1

    /**
     * Raised by one per list request; a response whose captured id no longer matches is dropped,
     * so an old page cannot append rows after a refresh.
     */
    private var loadGeneration = 0

    /**
     * Owner of the listed songs; starts as the signed-in user and may be replaced by the "uid"
     * argument.
     */
    private var uid = HSingApplication.getContext().uid

    /**
     * 30, 31 or 32 select the per-user list action; any other value, including the default 33,
     * selects the import list with its enable flags.
     */
    private var source = 33

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = FragmentCustomAccompanyBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        adapter.release()
    }

    override fun onItemLongClick(
        adapterView: AdapterView<*>?, view: View?, position: Int, l: Long
    ): Boolean {
        // Only the signed-in user's own list allows deletion; returning false leaves the long
        // press unconsumed. The position is used as an index into songList.
        if (uid == HSingApplication.getContext().uid) {
            val song = songList[position]
            confirmDelete(song)
            return true
        }
        return false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (arguments != null) {
            binding.root.setBackgroundColor(
                requireArguments().getInt(
                    "color", ViewUtils.getColor(R.color.transparent)
                )
            )
            source = requireArguments().getInt(
                "from", 33
            )
            uid = requireArguments().getInt("uid", HSingApplication.getContext().uid)
        }
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        // The adapter starts in the loading state so the load-more footer shows before the first
        // response; its load-more callback calls loadSongs with whatever page is current.
        adapter = SongLibraryAdapter(requireActivity(), songList, source).apply {
            isLoading = true
            setSpanCount(6)
            setOnLoadMore {
                loadSongs()
            }
            setOnItemLongClickListener(this@CustomAccompanyFragment)
        }
        binding.recyclerView.adapter = adapter

        // On another user's list, LastItemDecoration adds 60dp below the final row.
        if (uid != HSingApplication.getContext().uid) {
            binding.recyclerView.addItemDecoration(LastItemDecoration())
        }
    }

    override fun onVisibleChanged(isVisible: Boolean) {
        super.onVisibleChanged(isVisible)
        if (isVisible) {
            // Old rows stay on screen until the response arrives; they are cleared in the
            // callback, not here.
            page = 1
            loadSongs()
        }
    }

    private fun loadSongs() {
        val params = hashMapOf<String, Any>().apply {
            this["uid"] = HSingApplication.getContext().uid
            this["token"] = HSingApplication.getContext().token
        }
        if (source == 32 || source == 31 || source == 30) {
            params["self_uid"] = uid
            params["action"] = "MusicImport.getMyMusic"
        } else {
            params["enable_import"] = canImportFromLink()
            params["enable_upload"] = canUploadFromWeb()
            params["action"] = "MusicImport.getImportMusic"
        }

        params["page"] = page
        params["size"] = 20
        params["ext"] = "850"
        val requestId = ++loadGeneration
        HttpClient.request(
            ApiConfig.baseUrl,
            params["action"] as String,
            HttpClient.HttpMethod.GET,
            params,
            { code, message, _, _ ->
                // Only the most recent list request may update the page counter and rows.
                if (requestId != loadGeneration) return@request

                // A first-page response clears the accumulated rows and turns load-more back on
                // before the new rows are appended.
                if (page == 1) {
                    songList.clear()
                    adapter.isLoading = true
                    adapter.setLoadMoreEnd(false)
                }

                var hasMore = false
                if (code == 200 && message != null) {
                    try {
                        val json = JSONObject(message)
                        if (JsonUtils.isSuccess(json)) {
                            val data = JsonUtils.getData(json)
                            // Posts the server's "total" field (0 if absent) once per refresh;
                            // deleteSong posts the same message type with the local row count.
                            if (page == 1) {
                                // Broadcast the new total
                                val eventMessage =
                                    EventBus.EventMessage(10669)
                                eventMessage.value = data.optInt("total", 0)
                                EventBus.getDefault().post(eventMessage)
                            }
                            val songs = SongParser.parse(message)
                            if (songs != null) {
                                val downloaded = SessionManager.getInstance().getSongs(false)
                                // A remote song is marked downloaded (state 1) when the session's
                                // list holds the same songId in state 1; the break stops at the
                                // first match.
                                for (remote in songs) {
                                    for (i in downloaded.indices) {
                                        if (remote.songId == downloaded[i].songId && downloaded[i].downloadState == 1) {
                                            remote.downloadState = 1
                                            break
                                        }
                                    }
                                }

                                songList.addAll(songs)
                            }

                            // hasMore is true only when exactly 20 rows arrived. For example, 20
                            // rows on page 1 lead to page 2 next, while 13 rows end load-more. If
                            // parse returns null, the !! throws into the catch, so page has
                            // advanced but hasMore stays false.
                            page++
                            hasMore = songs!!.size == 20
                        }
                    } catch (_: Exception) {
                    }
                }
                // Non-200, failed or unparsable responses also leave hasMore false. Load-more then
                // stays off until the next visible refresh turns it back on.
                if (!hasMore) {
                    adapter.isLoading = false
                    adapter.setLoadMoreEnd(true)
                }
                // The empty view replaces the list whenever no rows are held, including after a
                // failed first page.
                if (songList.size == 0) {
                    binding.emptyView.setNoDataText(ViewUtils.getString(R.string.no_upload_acc))
                    binding.emptyView.show()
                    binding.recyclerView.visibility = View.GONE
                } else {
                    binding.emptyView.hide()
                    binding.recyclerView.visibility = View.VISIBLE
                }
                adapter.notifyDataSetChanged()
            },
            2,
            null
        )
    }

    /**
     * Turns the link-import setting into the 1 or 0 sent as enable_import.
     */
    private fun canImportFromLink(): Int {
        if (PreferenceHelper.instance()
                .isEnabled(false, Analytics.instance().config.importLinkEntry)
        ) {
            return 1
        }
        return 0
    }

    /**
     * Check whether uploading from the web is enabled; blacklisted users never get it
     * @return Return 1 if enabled, otherwise 0
     */
    private fun canUploadFromWeb(): Int {
        if (Analytics.instance().config.inBlacklist) {
            return 0
        }
        // If not blacklisted, the result follows importWebEntry, checked with true as the first
        // argument where canImportFromLink passes false.
        if (PreferenceHelper.instance()
                .isEnabled(true, Analytics.instance().config.importWebEntry)
        ) {
            return 1
        }
        return 0
    }

    /**
     * Only the positive button calls deleteSong; the negative just cancels, and nothing is removed
     * until the server confirms.
     */
    private fun confirmDelete(song: Song) {
        val dialog = CommonDialog(context).apply {
            setContentGravity(Gravity.CENTER)
            setTitle(ResourceProvider.instance().getString(R.string.tip))
            setMessage(ResourceProvider.instance().getString(R.string.make_sure_del))
            setNegativeButton(
                ResourceProvider.instance()
                    .getString(R.string.no)
            ) { d: DialogHandle, _: Int -> d.cancel() }
            setPositiveButton(
                ResourceProvider.instance()
                    .getString(R.string.yes)
            ) { _: DialogHandle?, _: Int ->

                deleteSong(song)

            }
        }
        dialog.show()
    }

    private fun deleteSong(song: Song) {
        // Shown until the response arrives; the callback dismisses it first, on success and on
        // failure alike.
        val loadingDialog = LoadingDialog(requireActivity())
        loadingDialog.show()
        val params = hashMapOf<String, Any>()
        params["action"] = "MusicImport.delete"
        params["uid"] = HSingApplication.getContext().uid
        params["token"] = HSingApplication.getContext().token
        params["music_id"] = song.musicId
        HttpClient.request(
            ApiConfig.baseUrl,
            "MusicImport.delete",
            HttpClient.HttpMethod.GET,
            params,
            { code, message, _, _ ->
                loadingDialog.dismiss()
                if (code == 200 && message != null) {
                    try {
                        val json = JSONObject(message)
                        if (JsonUtils.isSuccess(json)) {
                            // Looks the row up by musicId rather than by the long-pressed
                            // position, so it is still found if the list changed while the request
                            // ran; only the first match is removed.
                            for (i in songList.indices) {
                                if (songList[i].musicId == song.musicId) {
                                    songList.removeAt(i)
                                    adapter.notifyDataSetChanged()
                                    break
                                }
                            }
                            // Posts the local count of loaded rows, not a server total. For
                            // example, with 40 of 55 rows loaded, one delete posts 39.
                            val eventMessage =
                                EventBus.EventMessage(10669)
                            eventMessage.value = songList.size
                            EventBus.getDefault().post(eventMessage)
                        }
                    } catch (_: Exception) {
                    }
                }
            },
            0,
            null
        )
    }

    /**
     * getChildAdapterPosition returns -1 for views being removed, which never equals the last
     * index, so those views get no offset.
     */
    class LastItemDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State
        ) {
            val position = parent.getChildAdapterPosition(view)
            if (position == parent.adapter!!.itemCount - 1) {
                outRect.bottom = ViewUtils.dp(60)
            }
        }

    }
}
