package com.quavovo.hsing.room.live

import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.hou.ev.R
import com.quavovo.hsing.activity.MainActivity
import com.quavovo.hsing.room.live.bean.LiveEndInfo
import image.ImageLoader

/**
 * The end page an audience sees when the live it watches is over: that it ended, the anchor's
 * avatar and name (the "liveInfo" argument), and back to home, as the anchor's end page has.
 */
class AudienceLiveEndFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val info = arguments?.getParcelable<LiveEndInfo>("liveInfo")
        val layout = LinearLayout(inflater.context)
        layout.orientation = LinearLayout.VERTICAL
        layout.gravity = Gravity.CENTER
        layout.isClickable = true
        layout.setBackgroundResource(R.drawable.bg_live_end)
        val ended = TextView(inflater.context)
        ended.setText(R.string.live_end_audience)
        layout.addView(ended)
        val avatar = ImageView(inflater.context)
        ImageLoader.getInstance().displayImage(avatar, info?.avatar)
        layout.addView(avatar)
        val nick = TextView(inflater.context)
        nick.text = info?.nick
        layout.addView(nick)
        val home = Button(inflater.context)
        home.setText(R.string.live_end_back_home)
        home.setOnClickListener {
            startActivity(Intent(requireContext(), MainActivity::class.java))
            requireActivity().finish()
        }
        layout.addView(home)
        return layout
    }
}
