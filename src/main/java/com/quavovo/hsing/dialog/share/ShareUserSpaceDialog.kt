/*
 * Inflates a root layout and adds a card built in code: the user's avatar, nick and id, plus a
 * share label. Tapping the label sends the user-space link as plain text through the system
 * chooser and closes the dialog. The user set through setUserInfo is read both when the view is
 * built and when sharing.
 */
package com.quavovo.hsing.dialog.share

import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import app.util.ShareLinkBuilder
import com.hou.ev.R
import com.quavovo.hsing.model.UserInfo
import image.ImageLoader
import image.ImageOptions

/**
 * The card of a user space to share: the user's avatar, nick and id, and a button that shares the
 * space's link through the system's share sheet.
 */
class ShareUserSpaceDialog : DialogFragment() {
    private var userInfo: UserInfo? = null

    fun setUserInfo(userInfo: UserInfo?) {
        this.userInfo = userInfo
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.dialog_share_user_space, container, false) as ViewGroup
        val info = userInfo
        val card = LinearLayout(requireContext()).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL
            // The padding and the 180 by 180 avatar size are raw pixels, not dp, so their size on
            // screen depends on density.
            setPadding(48, 48, 48, 48)
        }
        val avatar = ImageView(requireContext())
        card.addView(avatar, LinearLayout.LayoutParams(180, 180))
        // With no user set, each field falls back: an empty image URL, an empty nick and id 0.
        ImageLoader.getInstance().display(avatar, info?.headImg ?: "", ImageOptions.AVATAR)
        card.addView(TextView(requireContext()).apply { text = info?.nick ?: "" })
        card.addView(TextView(requireContext()).apply { text = "ID: ${info?.uid ?: 0}" })
        card.addView(TextView(requireContext()).apply {
            setText(R.string.share_us)
            setPadding(0, 36, 0, 0)
            setOnClickListener { share() }
        })
        root.addView(card)
        return root
    }

    private fun share() {
        // With no user set there is nothing to share, so the tap does nothing and the dialog stays
        // open.
        val info = userInfo ?: return
        // The channel name passed to the link builder is empty here, while createShareImage passes
        // the picked channel's name.
        val intent = Intent(Intent.ACTION_SEND)
            .setType("text/plain")
            .putExtra(Intent.EXTRA_TEXT, ShareLinkBuilder.buildUserSpaceLink(info.uid, ""))
        // The chooser's title is the user's nick. The dialog closes right after the chooser
        // starts.
        startActivity(Intent.createChooser(intent, info.nick))
        dismiss()
    }
}
