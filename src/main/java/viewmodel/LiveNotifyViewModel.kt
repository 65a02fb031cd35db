package viewmodel

import androidx.lifecycle.ViewModel

/** The notices of the live room: load binds them to the room just entered. */
class LiveNotifyViewModel : ViewModel() {

    var roomId = 0
        private set

    fun load(rid: Int) {
        roomId = rid
    }
}
