package live.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.quavovo.hsing.room.live.bean.LiveMsgItem

/**
 * The live room's message list: the lines the room shows, and the room messages handed on to the
 * views that announce them (full-screen announcements).
 */
class LiveMsgViewModel : ViewModel() {

    private val messages = ArrayList<LiveMsgItem>()
    val msgListLiveData = MutableLiveData<List<LiveMsgItem>>(emptyList())
    private val systemMsgLiveData = MutableLiveData<LiveMsgItem?>()

    /** The gift messages whose animation the room plays. */
    val msgItemLiveData = MutableLiveData<LiveMsgItem>()

    fun getSystemMsgLiveData(): LiveData<LiveMsgItem?> = systemMsgLiveData

    /** Adds a line to the room's list. Main thread. */
    fun addMsg(item: LiveMsgItem) {
        messages.add(item)
        msgListLiveData.value = ArrayList(messages)
    }

    /** A message from the room: listed, and handed to the announcing views. Main thread. */
    fun dispatchMsgItem(item: LiveMsgItem) {
        addMsg(item)
        systemMsgLiveData.value = item
        if (item.gift != null) {
            msgItemLiveData.value = item
        }
    }
}
