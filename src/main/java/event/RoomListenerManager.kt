/*
 * Passes the room service's join results to the voice listeners of the room-list pages through one
 * shared instance. It hears RoomEventManager while it has listeners: adding a listener registers
 * it, and removing the last one unregisters it. A room info update tells each listener that it
 * connected, with the app's uid. A received code tells each listener of a join error, with the rid
 * and message read from the JSON.
 */
package event

import app.event.KRoomListener
import app.event.RoomEventManager
import com.quavovo.hsing.model.KRoomInfo
import org.json.JSONObject
import voice.VoicePlayer
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Tells the room-list pages that hear a K room's voice how their entry into the room went: the room
 * service's join answer (through RoomEventManager) becomes onVoiceConnected or onVoiceJoinError.
 */
class RoomListenerManager private constructor() : KRoomListener {

    /**
     * Copy-on-write, so a listener may add or remove itself while an event is dispatched without
     * breaking the loop.
     */
    private val listeners = CopyOnWriteArrayList<VoicePlayer.Listener>()

    fun addListener(listener: VoicePlayer.Listener) {
        // Each listener is kept once, so it hears each event once.
        if (!listeners.contains(listener)) {
            listeners.add(listener)
        }
        RoomEventManager.getInstance().addListener(this)
    }

    fun removeListener(listener: VoicePlayer.Listener) {
        listeners.remove(listener)
        // With no page listening, forwarding stops; the next addListener registers it again.
        if (listeners.isEmpty()) {
            RoomEventManager.getInstance().removeListener(this)
        }
    }

    override fun onRoomInfoUpdated(info: KRoomInfo) {
        val uid = com.quavovo.hsing.HSingApplication.getInstance().uid
        for (listener in listeners) {
            listener.onVoiceConnected(uid)
        }
    }

    override fun onCodeReceived(code: Int, jsonObject: JSONObject) {
        // rid is 0 when the answer lacks it.
        val rid = jsonObject.optInt("rid")
        val message = jsonObject.optString("message")
        for (listener in listeners) {
            listener.onVoiceJoinError(rid, code, message)
        }
    }

    companion object {
        private val instance = RoomListenerManager()

        @JvmStatic
        fun getInstance(): RoomListenerManager = instance
    }
}
