package live.viewmodel

import androidx.lifecycle.ViewModel
import app.coroutines.LiveRoomEventAdapter
import app.event.LiveRoomListener
import com.quavovo.hsing.room.live.bean.LiveRoomRedPacket
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import org.json.JSONObject

/**
 * A room listener LiveRoomService registers; it turns the room's red packet events into
 * [RedPacketEvent]s for the red packet bar, and takes the other events with the adapter's no-op bodies.
 */
class LiveRedPacketViewModel : ViewModel(), LiveRoomListener by object : LiveRoomEventAdapter() {} {

    private val events = MutableSharedFlow<RedPacketEvent>(replay = 1, extraBufferCapacity = 16)
    val eventFlow: SharedFlow<RedPacketEvent> = events

    override fun onRedPacketListUpdated(list: ArrayList<LiveRoomRedPacket>, jsonObject: JSONObject?) {
        events.tryEmit(RedPacketEvent.RedPacketList(true, list))
    }

    override fun onRedPacketSent(uid: Int, messageId: String?, redPacket: LiveRoomRedPacket, jsonObject: JSONObject?) {
        events.tryEmit(RedPacketEvent.SingleRedPacket(true, redPacket))
    }

    override fun onRedPacketsUpdated(list: ArrayList<LiveRoomRedPacket>, jsonObject: JSONObject?) {
        val (anchor, audience) = list.partition { LiveRoomRedPacket.isAnchorType(it.ftype) }
        events.tryEmit(RedPacketEvent.RedPacketSplit(audience, anchor))
    }

    override fun onRedPacketOpened(redPacket: LiveRoomRedPacket, jsonObject: JSONObject?) {
        events.tryEmit(RedPacketEvent.RedPacketResult(true, redPacket))
    }
}
