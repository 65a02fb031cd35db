package com.quavovo.hsing.fragment

import adapters.SongListAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.BaseListAdapter
import app.event.EventBus
import com.quavovo.hsing.model.RecomModule
import com.quavovo.hsing.model.SongFriendsCircleItem
import request.EventSender
import util.BaseItemDecoration

/**
 * A module page of the home page: the module's songs. The home page binds the module that it
 * loaded (bindModule); refreshData asks for the modules again, whose answer the home page binds.
 * Subclasses choose the list's layout, adapter and spacing.
 */
open class RecomDataFragment : BasicLazyLoadFragment(), EventBus.EventListener {

    companion object {
        fun newInstance(moduleId: Int): RecomDataFragment {
            val fragment = RecomDataFragment()
            fragment.moduleId = moduleId
            return fragment
        }
    }

    var moduleId = 0

    /** The id of the data shown: the module's id once one is bound. */
    var dataId = 0
        private set

    protected var recyclerView: RecyclerView? = null
    protected val songList = ArrayList<SongFriendsCircleItem>()
    protected lateinit var adapter: BaseListAdapter<SongFriendsCircleItem>
    protected var recomModule: RecomModule? = null

    /** The page last asked for by the list's end (the next one differs once it has come). */
    private var pageAsked = 0

    override fun createView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val list = RecyclerView(inflater.context)
        recyclerView = list
        return list
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initView()
        EventBus.getInstance().register(this, 514)
        recomModule?.let { onModuleLoaded(it) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getInstance().unregister(this)
    }

    protected open fun initView() {
        val list = recyclerView ?: return
        list.layoutManager = createLayoutManager()
        adapter = createAdapter()
        list.adapter = adapter
        // The list's end asks for the module's next page, which comes back as event 514.
        // The last row may be bound again before that page comes: it is asked once.
        adapter.setLoadMoreListener {
            val page = (recomModule?.pageIndex ?: 0) + 1
            if (page != pageAsked) {
                pageAsked = page
                EventSender(514).sendPage(moduleId, page)
            }
        }
        list.addItemDecoration(createItemDecoration())
    }

    protected open fun createLayoutManager(): RecyclerView.LayoutManager = LinearLayoutManager(context)

    /** How many rows the list has been scrolled through: the last row seen, counted from 1. */
    fun getScrolledCount(): Int {
        val manager = recyclerView?.layoutManager as? LinearLayoutManager ?: return 0
        return manager.findLastVisibleItemPosition() + 1
    }

    protected open fun createAdapter(): BaseListAdapter<SongFriendsCircleItem> = SongListAdapter(songList)

    protected open fun createItemDecoration(): BaseItemDecoration = BaseItemDecoration()

    /** Shows the module; before the page has its view, it shows once the view is made. */
    fun bindModule(module: RecomModule) {
        recomModule = module
        moduleId = module.moduleId
        dataId = module.moduleId
        module.pageIndex = 1
        pageAsked = 0
        if (recyclerView != null && ::adapter.isInitialized) {
            onModuleLoaded(module)
        }
    }

    protected open fun onModuleLoaded(module: RecomModule) {
        applyModuleHeader(module)
        val songs = module.songList ?: return
        songList.clear()
        songList.addAll(songs)
        adapter.setHasMore(module.pageIndex != module.pagenum)
        adapter.notifyDataSetChanged()
        onDataUpdated()
    }

    /** The module's name heads the page (its description for the screen readers). */
    protected fun applyModuleHeader(module: RecomModule) {
        recyclerView?.contentDescription = module.moduleName
    }

    /** Scrolls back to the top after new data. */
    protected fun onDataUpdated() {
        recyclerView?.scrollToPosition(0)
    }

    /** Asks for this module's data again. */
    fun refreshData() {
        EventSender(512).send(moduleId)
    }

    /** The page has come into view. */
    fun onShown() {
        if (recomModule == null) {
            refreshData()
        }
    }

    /** A page of this module's songs (event 514, arg the module id) follows those shown. */
    override fun onEvent(msg: EventBus.EventMessage) {
        val module = recomModule ?: return
        if (msg.what != 514) return
        if (!msg.success) {
            if ((msg.arg as? Int) == module.moduleId) pageAsked = 0
            return
        }
        if (msg.arg as Int != module.moduleId) return
        val page = msg.data as RecomModule
        songList.addAll(page.songList ?: return)
        module.pageIndex++
        adapter.setHasMore(module.pageIndex != page.pagenum)
        adapter.notifyDataSetChanged()
    }
}
