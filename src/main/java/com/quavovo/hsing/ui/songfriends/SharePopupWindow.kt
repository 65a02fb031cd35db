/*
 * Builds a vertical white list: a title row, eleven fixed channel rows, then a save row when
 * showDownload is set. A tap on any channel row dismisses the window and then calls that row's
 * method on the callback. The title row has no action, so a tap on it does nothing.
 */
package com.quavovo.hsing.ui.songfriends

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import com.hou.ev.R
import com.quavovo.hsing.model.ShareItem

/**
 * The share panel: a title and one row a channel, each handing the share to the callback; the
 * panel closes on a tap. showDownload adds the row that saves the work; type and from say what is
 * shared and from where (kept for the callback's reports).
 */
class SharePopupWindow(
    activity: Activity,
    private val callback: ShareItem.IShareCallback,
    title: String?,
    showDownload: Boolean,
    val type: Int,
    val from: Int,
) : PopupWindow(activity) {

    init {
        val content = LinearLayout(activity).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(Color.WHITE)
        }
        // A null title shows an empty row; the null action leaves it without a click listener.
        content.addView(row(activity, title ?: "", null))
        // Pairs of a string resource and its action; the list order is the on-screen order.
        val channels = mutableListOf(
            R.string.share_to_friends to { callback.shareToFriends() },
            R.string.share_to_community to { callback.shareToCommunity() },
            R.string.share_to_facebook to { callback.shareToFb() },
            R.string.share_to_messenger to { callback.shareToMessenger() },
            R.string.share_to_whatsapp to { callback.shareToWhat() },
            R.string.share_to_line to { callback.shareToLine() },
            R.string.share_to_twitter to { callback.shareToTwitter() },
            R.string.share_to_instagram to { callback.shareToIns() },
            R.string.share_to_zalo to { callback.shareToZaloFriend() },
            R.string.copy_link to { callback.copyLink() },
            R.string.share_user_space_card to { callback.shareUserSpace() },
        )
        // The save row is added after all the channel rows.
        if (showDownload) channels.add(R.string.save_work to { callback.downloadWork() })
        // Each pair is split into its resource id, which getString resolves, and its lambda.
        for ((text, action) in channels) content.addView(row(activity, activity.getString(text), action))
        contentView = content
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        isFocusable = true
        // Together with focus, this lets a tap outside the panel close it.
        isOutsideTouchable = true
        // The window draws no background of its own; the white comes from the content.
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    private fun row(activity: Activity, text: String, action: (() -> Unit)?): TextView =
        TextView(activity).apply {
            this.text = text
            gravity = Gravity.CENTER
            // Raw pixels, not dp, so the row height differs with screen density.
            setPadding(0, 36, 0, 36)
            if (action != null) setOnClickListener {
                // Dismissing first means the panel is already gone when the callback runs.
                dismiss()
                action()
            }
        }
}
