package com.quavovo.hsing.utils

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Previews the room under the top of a room list: when the list stops scrolling it ends the
 * running preview and starts one at the first visible position that is not pending, and it reports
 * the visible range. Hiding the list or pausing its owner ends every preview.
 */
class KLRoomPreviewManager(
    recyclerView: RecyclerView,
    private val layoutManager: LinearLayoutManager,
    private var previewListener: PreviewListener?
) {
    /** What a preview manager asks its screen to do. */
    interface PreviewListener {
        fun onPreviewReset() {}
        fun onPreviewStart(position: Int) {}
        fun onPreviewEnd(position: Int) {}
        fun onPreviewEndAll() {}
        fun onRefreshRtInfo() {}
        fun onCloseAll(clickAble: Boolean) {}
        fun onScrollIdle(firstVisibleItem: Int, visibleItemCount: Int) {}
    }

    /** The visible range of the list, when it settles and while it scrolls. */
    interface RangeListener {
        fun onVisibleRangeChanged(firstVisible: Int, lastVisible: Int)
        fun onRangeScrolled(firstVisible: Int, lastVisible: Int)
    }

    /** Positions that take no preview of their own (e.g. a banner row). */
    val pendingPositions = mutableListOf<Int>()

    var firstVisiblePosition = RecyclerView.NO_POSITION
        private set
    var lastVisiblePosition = RecyclerView.NO_POSITION
        private set

    private var rangeListener: RangeListener? = null
    private var autoPlay = false
    private var playMode = 0
    private var visible = true
    private var playingPosition = RecyclerView.NO_POSITION

    init {
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    updateRange()
                    previewListener?.onScrollIdle(firstVisiblePosition, lastVisiblePosition - firstVisiblePosition + 1)
                    rangeListener?.onVisibleRangeChanged(firstVisiblePosition, lastVisiblePosition)
                    checkPreview(false)
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                updateRange()
                rangeListener?.onRangeScrolled(firstVisiblePosition, lastVisiblePosition)
            }
        })
    }

    fun setAutoPlay(autoPlay: Boolean) {
        this.autoPlay = autoPlay
    }

    fun setPlayMode(mode: Int) {
        playMode = mode
    }

    fun setPreviewListener(listener: PreviewListener?) {
        previewListener = listener
    }

    fun setRangeListener(listener: RangeListener?) {
        rangeListener = listener
    }

    /** Ends every preview while the owner is paused and checks again when it resumes. */
    fun setLifecycleOwner(owner: LifecycleOwner) {
        owner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_PAUSE -> endAll()
                Lifecycle.Event.ON_RESUME -> checkPreview(true)
                else -> {}
            }
        })
    }

    fun onVisibilityChanged(isVisibleToUser: Boolean) {
        visible = isVisibleToUser
        if (isVisibleToUser) checkPreview(true) else endAll()
    }

    /**
     * Starts the preview at the first visible position that is not pending. A running preview at
     * that position is kept unless [force] is set.
     */
    fun checkPreview(force: Boolean) {
        updateRange()
        if (!autoPlay || !visible || firstVisiblePosition == RecyclerView.NO_POSITION) return
        var target = RecyclerView.NO_POSITION
        for (position in firstVisiblePosition..lastVisiblePosition) {
            if (position !in pendingPositions) {
                target = position
                break
            }
        }
        if (target == playingPosition && !force) return
        if (playingPosition != RecyclerView.NO_POSITION) {
            previewListener?.onPreviewEnd(playingPosition)
        }
        playingPosition = target
        if (target == RecyclerView.NO_POSITION) {
            previewListener?.onPreviewReset()
        } else {
            previewListener?.onRefreshRtInfo()
            previewListener?.onPreviewStart(target)
        }
    }

    private fun endAll() {
        playingPosition = RecyclerView.NO_POSITION
        previewListener?.onPreviewEndAll()
        previewListener?.onCloseAll(false)
    }

    private fun updateRange() {
        firstVisiblePosition = layoutManager.findFirstVisibleItemPosition()
        lastVisiblePosition = layoutManager.findLastVisibleItemPosition()
    }
}
