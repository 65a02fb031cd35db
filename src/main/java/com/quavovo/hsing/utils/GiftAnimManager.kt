package com.quavovo.hsing.utils

import android.os.Handler
import android.os.Looper
import android.view.View
import app.event.EventBus
import com.quavovo.hsing.model.GiftResInfo
import com.quavovo.hsing.utils.cache.CachedResource
import com.quavovo.hsing.views.LiveShowGift
import com.quavovo.hsing.views.TacitAnimInfo
import com.quavovo.hsing.views.TacitAnimView

/**
 * Plays a room's gift animations one at a time, in the order they come (play with immediately
 * puts one first). Each shows on the view attached for its kind (svga, mp4, bundle, tacit) for
 * PLAY_MS; when it ends, the messages its listeners left are posted on the event bus. The filter
 * may turn an animation down before it plays.
 */
class GiftAnimManager {

    interface AnimFilter {
        fun canPlayRes(res: GiftResInfo): Boolean
        fun canPlayGift(resource: CachedResource): Boolean
    }

    private var svgaView: View? = null
    private var mp4View: View? = null
    private var bundleView: View? = null
    private var tacitView: TacitAnimView? = null
    private var showGiftLayout: LiveShowGift? = null
    private var filter: AnimFilter? = null
    private val queue = ArrayDeque<Any>()
    private var playing: Any? = null
    private var current: View? = null
    private val handler = Handler(Looper.getMainLooper())

    fun attachSvga(view: View?) {
        svgaView = view
    }

    fun attachMp4(view: View?) {
        mp4View = view
    }

    fun attachBundle(view: View?) {
        bundleView = view
    }

    fun attachTacit(view: TacitAnimView?) {
        tacitView = view
    }

    fun attachShowGiftLayout(layout: LiveShowGift?) {
        showGiftLayout = layout
    }

    fun setFilter(filter: AnimFilter?) {
        this.filter = filter
    }

    fun enqueue(item: Any?) {
        if (item == null) return
        queue.addLast(item)
        next()
    }

    fun enqueueRes(res: GiftResInfo) {
        enqueue(res)
    }

    fun play(item: Any?, immediately: Boolean) {
        if (item == null) return
        if (immediately) queue.addFirst(item) else queue.addLast(item)
        next()
    }

    /** The view the animation playing now shows on, or null. */
    fun currentView(): View? = current

    fun release() {
        handler.removeCallbacksAndMessages(null)
        queue.clear()
        playing = null
        current = null
    }

    private fun allowed(item: Any): Boolean {
        val f = filter ?: return true
        return when (item) {
            is GiftResInfo -> f.canPlayRes(item)
            is CachedResource -> f.canPlayGift(item)
            else -> true
        }
    }

    private fun next() {
        if (playing != null) return
        val item = queue.removeFirstOrNull() ?: return
        if (!allowed(item)) {
            next()
            return
        }
        playing = item
        val anim = (item as? CachedResource)?.anim
        current = when {
            anim is TacitAnimInfo -> tacitView?.also { it.show(anim) }
            item is CachedResource && item.type == "mp4" -> mp4View
            item is CachedResource && item.type == "bundle" -> bundleView
            else -> svgaView
        }
        current?.visibility = View.VISIBLE
        handler.postDelayed({ finish(item) }, PLAY_MS)
    }

    private fun finish(item: Any) {
        if (current !== tacitView) {
            current?.visibility = View.INVISIBLE
        }
        if (item is CachedResource) {
            for (message in item.listeners) {
                EventBus.getInstance().post(message)
            }
        }
        playing = null
        current = null
        next()
    }

    companion object {
        const val PLAY_MS = 3000L
    }
}
