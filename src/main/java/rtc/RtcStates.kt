package rtc

/**
 * The state of the live room's rtc connection, as LiveRoomViewModel publishes it.
 */
data class RtcStates(val state: Int)
