package com.quavovo.hsing.room.live.controller

import app.databinding.FragmentLiveRoomBinding
import app.event.LiveRoomListener
import com.google.gson.Gson
import com.hou.ev.R
import com.quavovo.hsing.room.live.LiveRoomFragment
import com.quavovo.hsing.room.live.bean.LivePKFastResults
import com.quavovo.hsing.room.live.bean.LivePkUpdateInfo
import com.quavovo.hsing.room.live.bean.LivePkUserInfo
import com.quavovo.hsing.room.live.views.LivePKFastView
import org.json.JSONObject
import viewmodel.LivePkViewModel

/**
 * One of the live room's listeners that the room page registers with the room client on its first
 * join; it keeps the page and its root binding. It shows the room's PK in the PK bar
 * (LivePKFastView): while a PK runs both anchors, their scores and the seconds left, and when it
 * ends its result (a LivePKFastResults in the PK update's "result").
 */
class LivePkController(
    private val liveFragment: LiveRoomFragment,
    private val rootBinding: FragmentLiveRoomBinding
) : LiveRoomListener {

    /** The PK bar in the room's content, which the room controller inflated before this one. */
    private val pkView: LivePKFastView?
        get() = rootBinding.root.findViewById(R.id.live_pk_fast_view)

    override fun onPkUpdated(pkUpdateInfo: LivePkUpdateInfo, jsonObject: JSONObject?) {
        val json = jsonObject ?: JSONObject()
        val results = json.optJSONObject("result")?.let { Gson().fromJson(it.toString(), LivePKFastResults::class.java) }
        // The room's events may come on any thread; the bar changes on the main one.
        rootBinding.root.post {
            val view = pkView ?: return@post
            when {
                pkUpdateInfo.status == LivePkViewModel.STATE_RUNNING -> view.showPk(
                    json.optString("nick"), json.optInt("score"),
                    json.optString("with_nick"), json.optInt("with_score"), pkUpdateInfo.left_time
                )
                results != null -> view.showResult(results)
                else -> view.hidePk()
            }
        }
    }

    override fun onPkUserUpdated(sender: LivePkUserInfo?, receiver: LivePkUserInfo?, uid: Int, jsonObject: JSONObject?) {
        if (sender == null || receiver == null) {
            return
        }
        rootBinding.root.post { pkView?.showScores(sender.score, receiver.score) }
    }
}
