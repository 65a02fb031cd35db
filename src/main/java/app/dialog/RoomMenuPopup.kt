/*
 * A small popup window with three room shortcuts. It is built from a data-binding layout that
 * sends every click to this class. toggle either shows it in the top corner of the anchor's
 * window, mirrored for right-to-left layouts and placed below the action bar, or dismisses it if
 * it is already showing. onClick closes the popup, starts the chosen room flow and logs one
 * analytics event for it.
 */
package app.dialog

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.hou.ev.R
import com.quavovo.hsing.HSingApplication
import com.quavovo.hsing.activity.CreateRoomActivity
import com.quavovo.hsing.activity.KRoomVisitActivity
import com.quavovo.hsing.activity.MyRoomActivity
import com.quavovo.hsing.views.popwindow.BasePopWindow
import app.databinding.MainRoomPopBinding
import app.event.EventBus
import app.util.ActivityLauncher
import app.util.Analytics
import app.util.ApiConfig
import app.util.DimenUtils
import app.util.UserManager

class RoomMenuPopup(activity: Context) : BasePopWindow(activity), View.OnClickListener {
    private lateinit var binding: MainRoomPopBinding

    init {
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        // Only the height is fixed: 128 dp converted to pixels, while the width follows the
        // inflated content.
        height = DimenUtils.dpToPx(128)
        animationStyle = R.style.AnimationMessage

        val inflater = activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // The layout is inflated with no parent and without attaching, because the popup window
        // becomes the view's parent when contentView is set below.
        binding = DataBindingUtil.inflate(inflater, R.layout.main_room_pop, null, false)
        // Each shortcut has an icon and a text view, and both report to onClick, which treats the
        // pair as one target.
        binding.setClickListener(this)
        contentView = binding.root
    }

    fun toggle(anchorView: View) {
        if (!isShowing) {
            val gravity = if (ApiConfig.isRtl()) Gravity.TOP or Gravity.START else Gravity.TOP or Gravity.END
            val xoff = DimenUtils.dpToPx(13f)
            // showAtLocation uses the anchor only to reach its window, so the position is measured
            // from the window corner: 13 dp in from the side and down by the action bar height.
            showAtLocation(anchorView, gravity, xoff, anchorView.resources.getDimension(R.dimen.action_bar_height).toInt())
        } else {
            dismiss()
        }
    }

    override fun onClick(v: View) {
        if (v == binding.enterRoomIcon || v == binding.enterRoomText) {
            // Each branch dismisses first, so the popup never stays open over the screen or event
            // it triggers.
            dismiss()

            val rid = UserManager.getInstance().getUserInfo().rid
            // A rid of 0 is taken to mean the user has no room, which sends them to room creation
            // instead.
            if (0 != rid) {
                val bundle = Bundle()
                // This branch starts no activity; it posts event 6601 carrying the room id, the
                // room name and a true notify flag.
                bundle.putInt("extra_kroom_id", rid)
                bundle.putString("extra_kroom_name", UserManager.getInstance().getUserInfo().rname)
                bundle.putBoolean("extra_kroom_notify", true)
                val eventMessage = EventBus.EventMessage(6601)
                eventMessage.extra = bundle
                EventBus.getInstance().post(eventMessage)
            } else {
                val i = Intent(HSingApplication.getInstance(), CreateRoomActivity::class.java)
                ActivityLauncher.startActivity(HSingApplication.getInstance(), i)
            }

            // Logged on both branches, whether a room existed or creation was opened.
            Analytics.logEvent("Room_EnterTheRoom_click")
        } else if (v == binding.myRoomIcon || v == binding.myRoomText) {
            dismiss()

            val i = Intent(HSingApplication.getInstance(), MyRoomActivity::class.java)
            ActivityLauncher.startActivity(HSingApplication.getInstance(), i)

            Analytics.logEvent("Room_MyRoom_click")
        } else if (v == binding.lastVisitIcon || v == binding.lastVisitText) {
            dismiss()

            val i = Intent(HSingApplication.getInstance(), KRoomVisitActivity::class.java)
            ActivityLauncher.startActivity(HSingApplication.getInstance(), i)

            Analytics.logEvent("Room_LastVisit_click")
        }
    }
}
