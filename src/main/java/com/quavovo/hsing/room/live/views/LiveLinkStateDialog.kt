package com.quavovo.hsing.room.live.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import app.coroutines.AppViewModelStoreSupplier
import app.coroutines.SharedViewModelFactorySupplier
import com.hou.ev.R
import JNI.pack.LiveRoomJNI
import live.viewmodel.LiveLinkViewModel

/**
 * The room's link calls: the viewers on the seats (the room's call list); the anchor's close ends
 * a viewer's link, a linked viewer's its own, and a viewer off the seats asks to link.
 */
open class LiveLinkStateDialog : DialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val list = LinearLayout(requireContext()).apply { orientation = LinearLayout.VERTICAL; setPadding(32, 32, 32, 32) }
        val links = ViewModelProvider(AppViewModelStoreSupplier.INSTANCE.invoke(), SharedViewModelFactorySupplier.INSTANCE.invoke())
            .get(LiveLinkViewModel::class.java)
        links.seatList.observe(viewLifecycleOwner) { seats ->
            list.removeAllViews()
            val linked = seats.orEmpty().filter { it.uid > 0 }
            if (linked.isEmpty()) list.addView(TextView(requireContext()).apply { setText(R.string.empty_text_live_link) })
            for (user in linked) {
                list.addView(LinearLayout(requireContext()).apply {
                    addView(TextView(context).apply { text = user.nick }, LinearLayout.LayoutParams(0, -2, 1f))
                    if (LiveRoomJNI.g() || user.uid == LiveRoomJNI.getMyUid()) addView(TextView(context).apply {
                        setText(R.string.live_close_link)
                        setOnClickListener { LiveRoomJNI.closeCall(user.uid) }
                    })
                })
            }
            // A viewer off the seats asks the anchor to link (the anchor is asked in its room).
            if (!LiveRoomJNI.g() && linked.none { it.uid == LiveRoomJNI.getMyUid() }) list.addView(TextView(requireContext()).apply {
                setText(R.string.live_apply_link)
                setOnClickListener { if (LiveRoomJNI.inviteJoin(0, "")) { setText(R.string.applying); setOnClickListener(null) } }
            })
        }
        LiveRoomJNI.getCurrentCallInfo()
        return list
    }
}
