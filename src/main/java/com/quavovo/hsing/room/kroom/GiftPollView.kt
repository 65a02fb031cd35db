package com.quavovo.hsing.room.kroom

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.quavovo.hsing.model.FriendsSongMenuGiftItem
import com.quavovo.hsing.model.TagDesc

/**
 * The strip above a gift panel's grid: the selected gift's descriptions (each opening its link)
 * and the tag of its list. Scene and source say which panel it belongs to.
 */
class GiftPollView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    /** Opens a link of the strip, in a public web page or a dialog of the given ratio. */
    interface Callback {
        fun openUrl(targetUrl: String, showInPublicWebview: Boolean, ratio: Float)

        /** The tag was tapped: its link opens. */
        fun onTagClick(tagDesc: TagDesc?) {
            tagDesc?.link?.let { openUrl(it, false, tagDesc.display_scale) }
        }
    }

    private val content = LinearLayout(context)
    private val leftDesc = TextView(context)
    private val rightDesc = TextView(context)
    private val tagView = TextView(context)
    private var callback: Callback? = null
    private var scene = 0
    private var from = 0
    private var gift: FriendsSongMenuGiftItem? = null
    private var running = true

    init {
        content.orientation = LinearLayout.VERTICAL
        content.addView(leftDesc)
        content.addView(rightDesc)
        content.addView(tagView)
        addView(content)
        leftDesc.setOnClickListener { open(gift?.left_link) }
        rightDesc.setOnClickListener { open(gift?.right_link) }
    }

    fun setGiftPanelScene(scene: Int) {
        this.scene = scene
    }

    fun setFrom(from: Int) {
        this.from = from
    }

    fun setCallback(callback: Callback?) {
        this.callback = callback
    }

    /** Shows gift's descriptions; a first (newcomer) gift shows only its name. */
    fun showFirstGift(gift: FriendsSongMenuGiftItem?) {
        this.gift = gift
        leftDesc.text = gift?.mName ?: ""
        rightDesc.visibility = View.GONE
        showContent()
    }

    fun showGiftPreview(item: FriendsSongMenuGiftItem?, view: View? = null, isSelected: Boolean = true) {
        gift = item
        if (item == null || !isSelected) {
            hideGiftDesc()
            return
        }
        leftDesc.text = item.left_desc ?: ""
        rightDesc.text = item.right_desc ?: ""
        rightDesc.visibility = if (item.right_desc.isNullOrEmpty()) View.GONE else View.VISIBLE
        showContent()
    }

    fun showGift(item: FriendsSongMenuGiftItem?, z: Boolean, view: View?, isButton: Boolean) {
        showGiftPreview(item, view, true)
    }

    fun setTagDesc(desc: TagDesc?) {
        tagView.text = desc?.describe ?: ""
        tagView.visibility = if (desc == null) View.GONE else View.VISIBLE
        tagView.setOnClickListener { callback?.onTagClick(desc) }
    }

    fun hideGiftDesc() {
        leftDesc.visibility = View.GONE
        rightDesc.visibility = View.GONE
    }

    fun showContent() {
        content.visibility = View.VISIBLE
        leftDesc.visibility = View.VISIBLE
    }

    fun hideContent() {
        content.visibility = View.GONE
    }

    /** Hides the tag. */
    fun hideExtra() {
        tagView.visibility = View.GONE
    }

    /** Forgets the gift shown. */
    fun resetPreview() {
        gift = null
    }

    fun resetSelection() {
        resetPreview()
        hideGiftDesc()
    }

    fun reset() {
        resetSelection()
        hideExtra()
    }

    fun clearState() {
        reset()
    }

    fun clear() {
        reset()
        hideContent()
    }

    /** Links open only while the strip runs (between start and stop). */
    fun start() {
        running = true
    }

    fun stop() {
        running = false
    }

    private fun open(url: String?) {
        if (running && !url.isNullOrEmpty()) callback?.openUrl(url, false, 0f)
    }
}
