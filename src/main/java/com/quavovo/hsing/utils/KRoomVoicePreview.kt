package com.quavovo.hsing.utils

import app.event.KRoomListener
import app.event.RoomEventManager
import com.quavovo.hsing.model.KRoomInfo
import org.json.JSONObject

/**
 * The voice of a K room heard from a room list (the home page's preview). The list page joins the
 * room itself; this hears the room service's answer and tells the callback, and holds whether the
 * voice is muted.
 */
class KRoomVoicePreview : KRoomListener {

    interface Callback {
        fun onVoiceConnected(audit: Int)
        fun onVoiceError(op: Int, code: Int, message: String?)
        fun onVoiceConnectFailed()
        fun onVoiceClosed(op: Int)
        fun onVoiceIdle()
    }

    private var callback: Callback? = null
    private var connected = false

    /** Whether the room's voice is muted. */
    var muted = false
        private set

    init {
        RoomEventManager.getInstance().addListener(this)
    }

    fun setCallback(callback: Callback?) {
        this.callback = callback
    }

    /** Mutes the voice (true) or lets it be heard again (false). */
    fun close(mute: Boolean) {
        muted = mute
    }

    /** Stops hearing the room: its later answers are ignored. */
    fun disconnect() {
        RoomEventManager.getInstance().removeListener(this)
        val wasConnected = connected
        connected = false
        if (wasConnected) {
            callback?.onVoiceIdle()
        }
    }

    override fun onRoomInfoUpdated(info: KRoomInfo) {
        if (!connected) {
            connected = true
            callback?.onVoiceConnected(0)
        }
    }

    override fun onCodeReceived(code: Int, jsonObject: JSONObject) {
        connected = false
        if (code == 0) {
            callback?.onVoiceConnectFailed()
        } else {
            callback?.onVoiceError(0, code, jsonObject.optString("message", null))
        }
    }
}
