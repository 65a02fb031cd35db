package com.quavovo.hsing.room.live.views

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.FrameLayout
import android.widget.GridView
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.TextView
import app.event.EventBus
import com.hou.ev.R
import com.quavovo.hsing.HSingApplication
import com.quavovo.hsing.model.FriendsSongMenuGiftItem
import com.quavovo.hsing.model.GiftCategoryMenuSortItem
import com.quavovo.hsing.model.TagDesc
import com.quavovo.hsing.room.live.bean.SortGiftsData
import com.quavovo.hsing.utils.GiftManager
import panels.GiftSendCallback

/**
 * The live room's gift picker: one tab per gift list that has gifts (1 normal, 2 luxury, 3 extra,
 * 5 noble, 6 pack, 7 rare, 8 season, 9 lucky), a grid of the tab's gifts, and the pack button.
 * A tapped gift becomes the selection and goes to the callback with its tag.
 */
class LiveSelectGiftView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    /** Hears the gift picked and its tag. */
    interface Callback {
        fun onSelectGift(
            item: FriendsSongMenuGiftItem?,
            category: GiftCategoryMenuSortItem?,
            isSelectGift: Boolean,
            view: View?,
            isSelectPackGift: Boolean
        )

        fun onTagChanged(desc: TagDesc?)
    }

    private val lists = sortedMapOf<Int, List<FriendsSongMenuGiftItem>>()
    private val listeners = HashMap<String, GiftSendCallback>()
    private val tabs = LinearLayout(context)
    private val grid = GridView(context)
    private val adapter = object : ArrayAdapter<FriendsSongMenuGiftItem>(context, android.R.layout.simple_list_item_1) {
        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            val view = super.getView(position, convertView, parent) as TextView
            val gift = getItem(position)
            view.text = "${gift?.mName ?: ""}\n${gift?.mPrice ?: 0}"
            view.gravity = Gravity.CENTER
            view.setBackgroundColor(if (gift != null && gift === selectedGift) Color.DKGRAY else Color.TRANSPARENT)
            return view
        }
    }
    private var callback: Callback? = null
    private var packClick: (() -> Unit)? = null
    private var currentType = 1
    private var requestedType = Int.MIN_VALUE
    private var pendingGiftId = 0
    private var selectedGift: FriendsSongMenuGiftItem? = null
    private var selectedFromPack = false
    private var sortGifts: SortGiftsData? = null

    /** The cell of the selected gift, or null. */
    @JvmField
    var mSelectedGiftView: View? = null

    init {
        val root = LinearLayout(context)
        root.orientation = LinearLayout.VERTICAL
        val scroll = HorizontalScrollView(context)
        scroll.addView(tabs)
        root.addView(scroll)
        grid.numColumns = 4
        grid.adapter = adapter
        grid.setOnItemClickListener { _, view, position, _ -> select(adapter.getItem(position), view) }
        root.addView(grid, LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f))
        root.addView(TextView(context).apply {
            text = HSingApplication.getStringById(R.string.pack)
            setOnClickListener { packClick?.invoke() }
        })
        addView(root)
    }

    fun setCallback(callback: Callback?) {
        this.callback = callback
    }

    fun setOnPackClick(click: () -> Unit) {
        packClick = click
    }

    /** Asks for the live room's gift lists (gift scene 4); they come back through setGiftList. */
    fun loadGifts() {
        GiftManager.getInstance().loadGiftsByScene(4)
    }

    /** Selects this gift once its list is shown. */
    fun setSelectGiftId(giftId: Int) {
        pendingGiftId = giftId
        selectPending()
    }

    /** Opens the tab of this list type when it has gifts; Int.MIN_VALUE asks for none. */
    fun setGiftType(type: Int) {
        requestedType = type
        if (lists.containsKey(type)) showType(type)
    }

    /** Keeps a listener of the gifts sent from this picker under key. */
    fun registerListener(key: String, listener: GiftSendCallback) {
        listeners[key] = listener
    }

    fun setGiftList(type: Int, gifts: List<FriendsSongMenuGiftItem>?) {
        if (gifts.isNullOrEmpty()) lists.remove(type) else lists[type] = gifts
        rebuildTabs()
        when {
            lists.containsKey(requestedType) -> showType(requestedType)
            lists.containsKey(currentType) -> showType(currentType)
            lists.isNotEmpty() -> showType(lists.firstKey())
            else -> adapter.clear()
        }
        selectPending()
    }

    fun setSortGifts(data: SortGiftsData?) {
        sortGifts = data
    }

    /** Tells the callback the selected gift again. */
    fun refreshSelected() {
        val gift = selectedGift ?: return
        callback?.onSelectGift(gift, null, true, mSelectedGiftView, selectedFromPack)
        callback?.onTagChanged(gift.getTagDesc())
    }

    /** Selects gift again (from a new list) with its cell. */
    fun refreshSelectedGift(gift: FriendsSongMenuGiftItem?, view: View?) {
        selectedGift = gift
        mSelectedGiftView = view
        adapter.notifyDataSetChanged()
        refreshSelected()
    }

    fun clearSelection() {
        selectedGift = null
        mSelectedGiftView = null
        adapter.notifyDataSetChanged()
    }

    /** A gift list changed on the server (event 6168): the lists are asked for again. */
    fun handleEvent(event: EventBus.EventMessage) {
        loadGifts()
    }

    private fun select(gift: FriendsSongMenuGiftItem?, view: View?) {
        selectedGift = gift
        selectedFromPack = currentType == PACK
        mSelectedGiftView = view
        adapter.notifyDataSetChanged()
        callback?.onSelectGift(gift, null, gift != null, view, currentType == PACK)
        callback?.onTagChanged(gift?.getTagDesc())
    }

    private fun selectPending() {
        if (pendingGiftId <= 0) return
        for ((type, gifts) in lists) {
            val gift = gifts.firstOrNull { it.mId == pendingGiftId } ?: continue
            pendingGiftId = 0
            showType(type)
            select(gift, null)
            return
        }
    }

    private fun showType(type: Int) {
        currentType = type
        adapter.clear()
        adapter.addAll(lists[type] ?: emptyList())
        for (i in 0 until tabs.childCount) {
            tabs.getChildAt(i).isSelected = tabs.getChildAt(i).tag == type
        }
    }

    private fun rebuildTabs() {
        tabs.removeAllViews()
        for (type in lists.keys) {
            tabs.addView(TextView(context).apply {
                tag = type
                text = HSingApplication.getStringById(titleOf(type))
                setPadding(24, 12, 24, 12)
                setOnClickListener { showType(type) }
            })
        }
    }

    private fun titleOf(type: Int): Int = when (type) {
        5 -> R.string.noble
        6 -> R.string.pack
        7 -> R.string.rate
        8 -> R.string.week_star
        9 -> R.string.gift_tab_funny
        else -> R.string.gift
    }

    private companion object {
        const val PACK = 6
    }
}
