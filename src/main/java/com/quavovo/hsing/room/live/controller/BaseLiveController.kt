/*
 * Registers itself as a lifecycle observer and as a room-client listener as soon as it is built,
 * and undoes both in onDestroy, which the lifecycle's ON_DESTROY calls. onLiveDataReceived
 * dispatches each incoming JSON message by its method string to one of the open no-op hooks,
 * looking users up by uid through LiveRoomJNI. Subclasses override only the hooks they need. A
 * message that carries a code also goes to onRequestError, unless its method is onJoinFailed.
 */
package com.quavovo.hsing.room.live.controller

import JNI.pack.LiveRoomJNI
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import app.event.LiveRoomListener
import com.quavovo.hsing.model.LRoomUserInfo
import live.entry.LiveRoomService
import org.json.JSONObject

/**
 * A controller of the live room page that lives as long as the page's lifecycle: it listens to the
 * room client from its creation until the lifecycle is destroyed, and turns the room service's
 * messages (their "method") into the room events that a controller overrides.
 */
abstract class BaseLiveController(val lifecycle: Lifecycle) : LiveRoomListener, DefaultLifecycleObserver {

    /**
     * Set once in onDestroy and never cleared, so isDestroyed stays true afterwards.
     */
    private var destroyed = false

    init {
        lifecycle.addObserver(this)
        // If roomClient is null here, the controller is never registered and gets no messages,
        // even if a client appears later.
        LiveRoomService.instance.roomClient?.addListener(this)
    }

    fun isDestroyed(): Boolean = destroyed

    override fun onDestroy(owner: LifecycleOwner) {
        onDestroy()
    }

    /**
     * Open, so an override that skips super leaves this controller registered with the room client
     * and the lifecycle.
     */
    open fun onDestroy() {
        destroyed = true
        LiveRoomService.instance.roomClient?.removeListener(this)
        lifecycle.removeObserver(this)
    }

    override fun onLiveDataReceived(jsonObject: JSONObject?) {
        // A null message is ignored.
        val json = jsonObject ?: return
        // optInt gives 0 when rid is missing.
        val rid = json.optInt("rid")
        when (json.optString("method")) {
            "onJoinSuccess" -> {
                val users = ArrayList<LRoomUserInfo>()
                val list = json.optJSONArray("users")
                if (list != null) {
                    for (i in 0 until list.length()) {
                        // Entries that are not objects or have no uid give null and are left out,
                        // so users can be shorter than the array.
                        user(list.optJSONObject(i))?.let { users.add(it) }
                    }
                }
                onEnterRoomSuccess(rid, json, users)
            }
            "onJoinFailed" -> onJoinRoomFailed(rid, json.optInt("code"), json.optString("msg"))
            "onUserJoined" -> onUserEnterRoom(user(json.optJSONObject("user")), json)
            "onUserStateChanged" -> onUserInfoUpdate(user(json.optJSONObject("user")), null, json)
            "onSetRole" -> onUserRoleChanged(
                user(json.optJSONObject("user")), json.optInt("role"), user(json.optJSONObject("operator"))
            )
            "onLiveEnded" -> onLiveEnd(LiveRoomJNI.getLRoomHostInfo(), json.optJSONObject("data"))
            "onDynamicKey" -> onDynamicKey(0, json.optString("channelName"), json.optString("token"))
            "onLiveGiftSent" -> onSendGiftResult(200, null, json.optJSONObject("gift"))
            "onChatMessage" -> if (!json.has("code")) onChatMessage(user(json.optJSONObject("user")), json.optString("text"))
            "onRoomInfoChanged" -> {
                val room = json.optJSONObject("room")
                // A missing room object reports status 0; the three middle values are always 0
                // here, and the raw room JSON goes last.
                onRoomStatusUpdate(rid, room?.optInt("status") ?: 0, 0, 0, 0, room)
            }
        }
        // A message carrying an error code answers a request that failed.
        if (json.has("code") && json.optString("method") != "onJoinFailed") {
            // This runs after the dispatch, so onChatMessage with a code reaches only
            // onRequestError. Any other method with a code reaches both its own hook and
            // onRequestError.
            onRequestError(json.optInt("code"), json.optString("msg"), 0, json)
        }
    }

    /**
     * Takes the user from LiveRoomJNI by uid rather than parsing the JSON; a null object or a
     * missing uid gives null.
     */
    private fun user(json: JSONObject?): LRoomUserInfo? {
        if (json == null || !json.has("uid")) return null
        return LiveRoomJNI.getLRoomUserInfo(json.optInt("uid"))
    }

    /**
     * The dispatch passes the host info from LiveRoomJNI at the time of the message and the
     * message's data object; either may be null.
     */
    open fun onLiveEnd(info: LRoomUserInfo?, json: JSONObject?) {}

    open fun onEnterRoomSuccess(rid: Int, json: JSONObject?, users: List<LRoomUserInfo>?) {}

    open fun onJoinRoomFailed(rid: Int, code: Int, msg: String?) {}

    open fun onUserEnterRoom(info: LRoomUserInfo?, json: JSONObject?) {}

    open fun onUserInfoUpdate(info: LRoomUserInfo?, operator: LRoomUserInfo?, json: JSONObject?) {}

    open fun onUserRoleChanged(user: LRoomUserInfo?, role: Int, operator: LRoomUserInfo?) {}

    open fun onUserKicked(operator: LRoomUserInfo?, target: LRoomUserInfo?, code: Int, msg: String?, json: JSONObject?) {}

    open fun onOperationTimeout(code: Int, value: Int, json: JSONObject?) {}

    /**
     * The dispatch always passes 0 as result.
     */
    open fun onDynamicKey(result: Int, channel: String?, token: String?) {}

    open fun onReconnected(json: JSONObject?) {}

    open fun onConnectFailed() {}

    open fun onRequestError(code: Int, msg: String?, value: Int, json: JSONObject?) {}

    open fun onRequestSuccess(code: Int, json: JSONObject?) {}

    open fun onOfficeRoomNotice(officeRid: Int, leftTime: Int, json: JSONObject?) {}

    open fun onOfficeRoomAnchorConnected(rid: Int, officeRid: Int, anchor: LRoomUserInfo, json: JSONObject?) {}

    open fun onOfficeRoomAnchorFinished(officeRid: Int, rid: Int, json: JSONObject?) {}

    open fun onRoomStatusUpdate(value1: Int, value2: Int, value3: Int, value4: Int, value5: Int, json: JSONObject?) {}

    /**
     * From the dispatch, code is always 200 and msg null; the sent gift is in json.
     */
    open fun onSendGiftResult(code: Int, msg: String?, json: JSONObject?) {}

    /** A user of the room said text. */
    open fun onChatMessage(user: LRoomUserInfo?, text: String) {}
}
