package msg

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** The count of the user's unread messages, shared by the rooms' views (kept in the app's store). */
class GrapsingMsgAdapter : ViewModel() {
    private val count = MutableLiveData(0)

    fun messageCount(): LiveData<Int> = count
}
