package com.quavovo.hsing.ui.treasure

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.quavovo.hsing.room.live.bean.LiveMsgItem

/** Tells the user they became a treasure candidate, from the room message "mLiveMsgItem". */
class BeTreasureCandidateDialog : DialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val item = arguments?.getSerializable("mLiveMsgItem") as? LiveMsgItem
        return TextView(inflater.context).apply { text = item?.content ?: "" }
    }
}
