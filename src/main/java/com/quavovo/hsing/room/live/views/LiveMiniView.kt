package com.quavovo.hsing.room.live.views

import android.app.Activity
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import app.event.EventBus
import com.quavovo.hsing.room.live.bean.MiniInfo

/**
 * The small window of a live room that was minimized: LiveRoomFragment posts event -20 with the
 * room's MiniInfo when it minimizes, and the window shows the room on the screen it is attached to.
 */
class LiveMiniView(context: Context) : FrameLayout(context), EventBus.EventListener {

    private val titleView = TextView(context)
    private var host: ViewGroup? = null

    init {
        titleView.gravity = Gravity.CENTER
        addView(titleView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        visibility = View.GONE
    }

    /** Places the window on the activity's content and listens for minimized rooms. */
    fun attach(activity: Activity) {
        host = activity.findViewById(android.R.id.content)
        EventBus.getDefault().register(this, EVENT_MINIMIZED)
    }

    /** Shows the window while a minimized room is kept. */
    fun show(animate: Boolean) {
        val parent = host ?: return
        if (this.parent == null) {
            parent.addView(
                this, FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.END or Gravity.BOTTOM
                )
            )
        }
        titleView.text = roomTitle
        visibility = if (roomId != 0) View.VISIBLE else View.GONE
    }

    fun hide() {
        visibility = View.GONE
    }

    /** Takes the window off the screen and stops listening. */
    fun dismiss() {
        (parent as? ViewGroup)?.removeView(this)
        EventBus.getDefault().unregister(this)
    }

    /** Takes the window off and lets go of the activity that attach() gave. */
    fun detach() {
        dismiss()
        host = null
    }

    /** Forgets the minimized room. */
    fun reset() {
        roomId = 0
        roomName = null
        roomTitle = null
        titleView.text = null
    }

    override fun onEvent(message: EventBus.EventMessage) {
        val info = message.extra as? MiniInfo ?: return
        roomId = info.uid
        roomName = info.nick
        roomTitle = info.nick
        show(true)
    }

    companion object {
        /** The event LiveRoomFragment posts when it minimizes a room. */
        private const val EVENT_MINIMIZED = -20

        /** The anchor uid of the minimized room, 0 when none. */
        var roomId: Int = 0
            private set
        var roomName: String? = null
            private set
        var roomTitle: String? = null
            private set
    }
}
