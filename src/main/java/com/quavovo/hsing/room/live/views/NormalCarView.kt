/*
 * Shows one line of text, either a user's nick on entrance or an animation's toString, in a child
 * TextView, then hides the view SHOW_MS (3000 ms) later. One hide Runnable is shared, so each new
 * show cancels the pending hide and the 3000 ms start again.
 */
package com.quavovo.hsing.room.live.views

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView
import com.quavovo.hsing.model.LRoomUserInfo
import util.LevelRouter

/**
 * The entrance banner of a user with a normal car, and the plain animations of the room, shown
 * in this view for a moment each.
 */
class NormalCarView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    private var router: LevelRouter? = null
    private var scene: LevelRouter.EnterScene? = null
    private val text = TextView(context)

    init {
        addView(text)
        visibility = GONE
    }

    fun setup(router: LevelRouter, scene: LevelRouter.EnterScene) {
        this.router = router
        this.scene = scene
    }

    fun showEnter(user: LRoomUserInfo) {
        // Entrances are ignored until setup has given a router, and again after release clears it.
        if (router == null) return
        showFor(user.nick)
    }

    fun playAnim(anim: Any) {
        showFor(anim.toString())
    }

    private fun showFor(content: String?) {
        text.text = content
        visibility = VISIBLE
        removeCallbacks(hide)
        postDelayed(hide, SHOW_MS)
    }

    private val hide = Runnable { visibility = GONE }

    /**
     * Cancelling the pending hide here means no hide runs after release.
     */
    fun release() {
        removeCallbacks(hide)
        router = null
        scene = null
        visibility = GONE
    }

    companion object {
        private const val SHOW_MS = 3000L
    }
}
