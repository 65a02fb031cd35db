package live.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.quavovo.hsing.room.live.bean.FuToolInfo

/**
 * The base of a room's event handler, kept in the room's view model store: what the room's events
 * hand to the views (the PK tools used, the PK state).
 */
abstract class BaseRoomEventHandler : ViewModel() {
    val fuToolLiveData = MutableLiveData<FuToolInfo>()
    val pkStateLiveData = MutableLiveData<Int>()
}
