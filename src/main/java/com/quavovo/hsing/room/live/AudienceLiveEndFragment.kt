package com.quavovo.hsing.room.live

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.quavovo.hsing.room.live.bean.LiveEndInfo
import image.ImageLoader

/**
 * The end page an audience sees when the live it watches is over: the anchor's avatar and name,
 * from the "liveInfo" argument.
 */
class AudienceLiveEndFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val info = arguments?.getParcelable<LiveEndInfo>("liveInfo")
        val layout = LinearLayout(inflater.context)
        layout.orientation = LinearLayout.VERTICAL
        layout.gravity = Gravity.CENTER
        layout.isClickable = true
        val avatar = ImageView(inflater.context)
        ImageLoader.getInstance().displayImage(avatar, info?.avatar)
        layout.addView(avatar)
        val nick = TextView(inflater.context)
        nick.text = info?.nick
        layout.addView(nick)
        return layout
    }
}
