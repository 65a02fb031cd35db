/*
 * Loads hot songs, hot topics, recommended topics, a hot topic page and topic search results for a
 * search screen, each call running in its own coroutine on viewModelScope. Song and topic ranks
 * come from GlobalSearchService and are merged into one UiState flow, which onReceiveEvent
 * forwards to a callback. The remaining calls send an action map through request and post the
 * parsed response_data to a LiveData. Calls can run in any order.
 */
package com.quavovo.hsing.mvvm.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.util.ApiConfig.BASE_URL
import app.util2.onFailure
import app.util2.onSuccess
import hl.BaseViewModel
import com.google.gson.reflect.TypeToken
import com.quavovo.hsing.HSingApplication
import com.quavovo.hsing.model.HotSongBean
import com.quavovo.hsing.model.HotTopic
import com.quavovo.hsing.model.HotTopicBean
import com.quavovo.hsing.model.HotTopicPage
import com.quavovo.hsing.model.SearchTopic
import com.quavovo.hsing.mvvm.net.ApiResponse
import com.quavovo.hsing.views.ToastHelper
import net.HttpClient.HttpMethod
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import search.network.GlobalSearchService

class SearchHotTopicViewModel(private val service: GlobalSearchService) : BaseViewModel() {
    /**
     * Holds both rank lists together, so each fetch replaces only its own field through a
     * compare-and-set loop.
     */
    private val mutableUiState = MutableStateFlow(UiState())
    private val uiState = mutableUiState.asStateFlow()

    /**
     * Written from coroutines with postValue; only this class can reassign the holders.
     */
    var hotTopicPageLiveData = MutableLiveData<HotTopicPage>()
        private set
    var  searchTopicLiveData = MutableLiveData<SearchTopic>()
        private set
    var  hotTopicListLiveData = MutableLiveData<List<HotTopic>>()
        private set

    /**
     * 获取热门歌曲列表
     */
    fun fetchHotSearchRank() {
        viewModelScope.launch(Dispatchers.IO) {
            service.getHotSongList()
                .onSuccess {
                    var oldValue: UiState
                    var newValue: UiState
                    // Rereads the current state on each pass and copies it with only hotSongList
                    // changed. If a concurrent hotTopicList update lands first, compareAndSet
                    // fails and the loop retries, so neither list is lost.
                    do {
                        oldValue = mutableUiState.value
                        val data = it.value.data
                        // A null data, null songList or empty songList all store an empty list.
                        newValue = if (data?.songList.isNullOrEmpty()) {
                            oldValue.copy(hotSongList = emptyList())
                        } else {
                            oldValue.copy(hotSongList = data?.songList ?: emptyList())
                        }
                    } while (!mutableUiState.compareAndSet(oldValue, newValue))
                }.onFailure {
                    // A failed song fetch shows its error message as a toast and leaves the state
                    // unchanged.
                    ToastHelper.show(HSingApplication.getContext(), it.error.message)
                }
        }
    }

    /**
     * 获取热词
     */
    fun fetchHotTopicRank() {
        viewModelScope.launch(Dispatchers.IO) {
            service.getHotTopicList()
                .onSuccess {
                    var oldValue: UiState
                    var newValue: UiState
                    do {
                        oldValue = mutableUiState.value
                        val data = it.value.data
                        // Same retry rule as the song fetch, but a failure here has no handler, so
                        // the previous list stays.
                        newValue = if (data?.topicList.isNullOrEmpty()) {
                            oldValue.copy(hotTopicList = emptyList())
                        } else {
                            oldValue.copy(hotTopicList = data?.topicList ?: emptyList())
                        }
                    } while (!mutableUiState.compareAndSet(oldValue, newValue))
                }
        }
    }

    /**
     * 获取主题内容
     */
    fun getCommunityTopicsTopic(){
        viewModelScope.launch {
            // The action entry names the server method; uid and token are read from the
            // application context on every call.
            val data = HashMap<String, Any>()
            data["action"] ="Community.getRecommendTopics"
            data["uid"] = HSingApplication.getContext().uid
            data["token"] = HSingApplication.getContext().token
            // The TypeToken subclass keeps the generic list type at runtime, which erasure would
            // otherwise drop.
            var listType = object : TypeToken<MutableList<HotTopic>>() {}.type
            var response = request<List<HotTopic>>(
                BASE_URL, HttpMethod.GET, data, listType
            ) as ApiResponse<List<HotTopic>>
            // response_data is posted even when null.
            hotTopicListLiveData.postValue(response.response_data)

        }
    }

    /**
     * 获取热门主题
     */
    fun getHotSongTopic(mid:Int){
        viewModelScope.launch {
            val data = HashMap<String, Any>()
            data["action"] = "songTopic.getHotSongTopic"
            data["uid"] = HSingApplication.getContext().uid
            data["token"] = HSingApplication.getContext().token
            // mid is sent only when positive, so 0 or a negative value requests topics without it.
            if (mid>0){
                data["mid"]=mid
            }
            var listType = object : TypeToken<MutableList<HotTopic>>() {}.type
            var response = request<List<HotTopic>>(
                BASE_URL, HttpMethod.GET, data, listType
            ) as ApiResponse<List<HotTopic>>
            // Writes the same LiveData as getCommunityTopicsTopic, so observers can't tell which
            // call produced the list.
            hotTopicListLiveData.postValue(response.response_data)

        }
    }

    /**
     * 收集界面状态并回调
     */
    fun onReceiveEvent(callback: (UiState) -> Unit) {
        // Each call starts another collector that lives as long as viewModelScope. It gets the
        // current state at once, then later states, skipping any equal to the last one.
        viewModelScope.launch {
            mutableUiState.collect {
                callback(it)
            }
        }
    }

    /**
     * 获取热门主题列表、
     */
    fun requestHotTopicList() {
        viewModelScope.launch {
            val data = HashMap<String, Any>()
            data["action"] = "songTopic.getHotTopicList"
            data["uid"] = HSingApplication.getContext().uid
            data["token"] = HSingApplication.getContext().token
            var listType = object : TypeToken<HotTopicPage>() {}.type
            var response = request<HotTopicPage>(
                BASE_URL, HttpMethod.GET, data, listType
            ) as ApiResponse<HotTopicPage>
            // A null page is dropped, so observers keep the last page.
            if (response.response_data!=null){
                hotTopicPageLiveData.postValue(response.response_data)
            }
        }
    }
    /**
     * All four parameters are always sent, mid included even when zero.
     */
    fun searchTopic(topic: String, mid:Int, sidx:Int, eidx:Int){
        viewModelScope.launch {
            val data = HashMap<String, Any>()
            data["action"] = "songTopic.searchTopic"
            data["uid"] = HSingApplication.getContext().uid
            data["token"] = HSingApplication.getContext().token
            data["topic"] = topic
            data["mid"] = mid
            data["sidx"] = sidx
            data["eidx"] = eidx
            var listType = object : TypeToken<SearchTopic>() {}.type
            var response = request<SearchTopic>(
                BASE_URL, HttpMethod.GET, data, listType
            ) as ApiResponse<SearchTopic>
            searchTopicLiveData.postValue(response.response_data)
        }
    }
    /**
     * Both lists default to empty. Data-class equality decides whether compareAndSet matches and
     * whether collectors see a change.
     */
    data class UiState(
        val hotSongList: List<HotSongBean> = emptyList(),
        val hotTopicList: List<HotTopicBean> = emptyList()
    )
    companion object
}
