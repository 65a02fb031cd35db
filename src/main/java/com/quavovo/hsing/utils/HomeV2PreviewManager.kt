package com.quavovo.hsing.utils

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

/**
 * Picks the row of a list page that previews (plays its room or live stream): when the list comes
 * to rest, the first row shown whole. The callback hears the previewed row change: the old row
 * ends, the new one starts. Nothing previews while disabled or while auto preview is off.
 */
class HomeV2PreviewManager(
    private val recyclerView: RecyclerView,
    private val layoutManager: StaggeredGridLayoutManager,
    private var callback: Callback?,
) {

    interface Callback {
        fun onPreviewStart(position: Int)
        fun onPreviewEnd(position: Int)
        fun onPreviewDisabled(ofVoice: Int, position: Int)
    }

    private var enabled = false
    private var autoPreview = true
    private var previewIds: List<Int> = emptyList()
    private var current = RecyclerView.NO_POSITION

    init {
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    update()
                }
            }
        })
    }

    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
        switchPreview(enabled)
    }

    /** The preview kinds of the page (the ids of the rows' media). */
    fun setPreviewIds(ids: List<Int>) {
        previewIds = ids
    }

    fun setListener(callback: Callback?) {
        this.callback = callback
    }

    /** Turns previews on (and picks the row now) or off (and ends the one running). */
    fun setAutoPreview(auto: Boolean) {
        autoPreview = auto
        switchPreview(auto)
    }

    /** Picks the row now (on) or ends the one running (off). */
    private fun switchPreview(on: Boolean) {
        if (on) {
            update()
        } else if (current != RecyclerView.NO_POSITION) {
            val ended = current
            current = RecyclerView.NO_POSITION
            callback?.onPreviewEnd(ended)
        }
    }

    /** The first row shown, -1 when none is. */
    fun findFirstPosition(): Int? = layoutManager.findFirstVisibleItemPositions(null).filter { it >= 0 }.minOrNull() ?: -1

    /** The last row shown, -1 when none is. */
    fun findLastPosition(): Int? = layoutManager.findLastVisibleItemPositions(null).maxOrNull()?.takeIf { it >= 0 } ?: -1

    private fun update() {
        if (!enabled || !autoPreview) return
        val target = layoutManager.findFirstCompletelyVisibleItemPositions(null).filter { it >= 0 }.minOrNull()
            ?: RecyclerView.NO_POSITION
        if (target == current) return
        val ended = current
        current = target
        if (ended != RecyclerView.NO_POSITION) callback?.onPreviewEnd(ended)
        if (target != RecyclerView.NO_POSITION) callback?.onPreviewStart(target)
    }
}
