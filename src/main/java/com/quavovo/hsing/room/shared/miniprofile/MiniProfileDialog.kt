/*
 * Builds the mini profile card in code: a column with the user's nick and uid, then a row of
 * buttons chosen by the setting's flags. Each button passes the card's user to the callback, and
 * some also pass it to the profile listener, then the button closes the card. The user comes from
 * the arguments; when only a uid is given, it is fetched and the nick is filled in when it
 * arrives. When the card is dismissed, the listener hears which user it showed.
 */
package com.quavovo.hsing.room.shared.miniprofile

import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import app.util.UserManager
import com.hou.ev.R
import com.quavovo.hsing.HSingApplication
import com.quavovo.hsing.model.UserInfo
import profile.MiniProfileCallback
import vm.MiniProfileListener

/**
 * A room user's mini profile card. It reads the user from the "userInfo" argument (or only its
 * "uid", then loaded) and its parts from "miniProfileDialogSetting"; its buttons go to the callback.
 */
class MiniProfileDialog : DialogFragment() {

    private var callback: MiniProfileCallback? = null
    private var profileListener: MiniProfileListener? = null

    fun setCallback(callback: MiniProfileCallback) {
        this.callback = callback
    }

    fun setProfileListener(listener: MiniProfileListener) {
        this.profileListener = listener
    }

    /**
     * Read once, on first use. A serialized UserInfo wins; otherwise a blank UserInfo carries the
     * uid argument, or 0 when there are no arguments, so userInfo is never null.
     */
    private val userInfo: UserInfo by lazy {
        (arguments?.getSerializable("userInfo") as? UserInfo) ?: UserInfo().apply { uid = arguments?.getInt("uid") ?: 0 }
    }

    private val setting: MiniProfileDialogSetting by lazy {
        // Without a setting argument the defaults apply: gift and report shown, manage hidden, and
        // the user is not self.
        arguments?.getParcelable("miniProfileDialogSetting") ?: MiniProfileDialogSetting()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val root = LinearLayout(context)
        root.orientation = LinearLayout.VERTICAL
        root.gravity = Gravity.CENTER_HORIZONTAL
        // A null nick shows as empty text, both here and after the fetch.
        val nick = TextView(context).apply { text = userInfo.nick ?: "" }
        root.addView(nick)
        // Given only the uid, the card loads the user and tells the listener.
        if (arguments?.getSerializable("userInfo") == null) UserManager.getInstance().fetchUserInfo(userInfo) { info ->
            nick.text = info.nick ?: ""
            profileListener?.onTargetInfoChanged(info)
        }
        root.addView(TextView(context).apply { text = userInfo.uid.toString() })
        val buttons = LinearLayout(context)
        root.addView(buttons)
        // Adds nothing when show is false. A click runs the action with the card's user, then
        // closes the card allowing state loss, so a click after the host has saved its state still
        // dismisses it.
        fun button(text: String, show: Boolean, action: (UserInfo) -> Unit) {
            if (!show) return
            buttons.addView(Button(context).apply {
                this.text = text
                setOnClickListener {
                    action(userInfo)
                    dismissAllowingStateLoss()
                }
            })
        }
        // A room that hears the card (the voice game) opens its gift panel aimed at the user.
        button(HSingApplication.getStringById(R.string.gift), setting.showGift && !setting.isSelf) {
            callback?.onSendGift(it)
            profileListener?.onSelfInfoChanged(it)
        }
        // Worked case: with the default setting on another user's card, gift, @ and report show
        // and More does not. On the user's own card (isSelf) only More can show, and only when
        // showManage is set.
        button("@", !setting.isSelf) { callback?.onSelectUser(it) }
        // More is the only one of these buttons that isSelf does not hide.
        button(HSingApplication.getStringById(R.string.more), setting.showManage) { callback?.onMore(it) }
        button(HSingApplication.getStringById(R.string.report_complain), setting.showReport && !setting.isSelf) {
            callback?.onReport(it)
            profileListener?.onReportClicked(it)
        }
        return root
    }

    /**
     * Runs for every dismissal, including a button's dismissAllowingStateLoss, so the listener
     * hears the close after that button's action has run.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        profileListener?.onProfileClosed(userInfo)
    }
}
