package com.quavovo.hsing.room.live.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.util.ApiConfig
import com.quavovo.hsing.model.FragmentBean
import com.quavovo.hsing.model.LiveRoomPrepareData
import com.quavovo.hsing.model.ResponseCommRecomLive
import fk.BackpackRepository
import hl.BaseViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import net.HttpClient

/**
 * The live room pager's data: the rooms to swipe through and the fragments (gift pieces) to
 * announce over them.
 */
class LiveRoomWrapperViewModel(private val backpackRepository: BackpackRepository) : BaseViewModel() {

    /** The rooms for the pager; the first entry is the room being shown. */
    val prepareData = MutableLiveData<MutableList<LiveRoomPrepareData>>()

    /**
     * A request from the prepare pages to show the live room over them (true), answered with false.
     * It holds a value from the start, so a page that asked to be shown before it was added shows
     * its room as soon as it observes this.
     */
    val showLiveRoomData = MutableLiveData<Boolean>(false)

    private val pendingFragment = MutableStateFlow<FragmentBean?>(null)

    /** The next fragment to announce; consumeFragmentBean clears it once shown. */
    val fragmentBeans: Flow<FragmentBean> = pendingFragment.filterNotNull()

    init {
        viewModelScope.launch { backpackRepository.fragmentFlow().collect { pendingFragment.value = it } }
    }

    /** How many other rooms the last load gave. */
    var roomCount = 0
        private set

    /**
     * Loads the recommended live rooms to swipe to from the anchor's room (whose uid is its room
     * id), page loadMoreCount + 1; the anchor's own room goes first. Nothing is posted when the
     * call fails.
     */
    fun loadRooms(loadMoreCount: Int, anchorUid: Int) {
        viewModelScope.launch {
            val params = commonParams().apply {
                this["action"] = "Community.recommendLive"
                this["page"] = loadMoreCount + 1
                this["size"] = 8
            }
            val response = request<ResponseCommRecomLive>(ApiConfig.BASE_URL, HttpClient.HttpMethod.GET,
                params, ResponseCommRecomLive::class.java)
            val list = response.response_data?.list ?: return@launch
            val rooms = ArrayList<LiveRoomPrepareData>()
            rooms.add(LiveRoomPrepareData(anchorUid, anchorUid, "", ""))
            list.filter { it.uid != anchorUid }.forEach {
                rooms.add(LiveRoomPrepareData(it.uid, it.anchor_info.rid, it.anchor_info.cover, it.anchor_info.title))
            }
            roomCount = rooms.size - 1
            prepareData.value = rooms
        }
    }

    fun consumeFragmentBean() {
        pendingFragment.value = null
    }
}
