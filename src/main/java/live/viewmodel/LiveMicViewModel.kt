package live.viewmodel

import JNI.pack.LiveRoomJNI
import androidx.lifecycle.ViewModel
import com.quavovo.hsing.model.LRoomInfo
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * The live room's mic mode (link or PK), from the room info the room service keeps.
 */
class LiveMicViewModel : ViewModel() {

    private val mic = MutableStateFlow<LRoomInfo?>(null)

    /** The room info as last loaded; null before the first load. */
    val micFlow: StateFlow<LRoomInfo?> get() = mic

    /** Loads the mic mode of room rid; another room's info is not taken. */
    fun load(rid: Int) {
        val info = LiveRoomJNI.getRoomInfo() ?: return
        if (info.roomId == rid) {
            mic.value = info
        }
    }

    fun isPkMode() = mic.value?.propers?.room_mode == LRoomInfo.MODE_PK

    /** The room is in PK mode only while a PK runs. */
    fun isPkStarted() = isPkMode()
}
