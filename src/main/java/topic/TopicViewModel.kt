/*
 * Loads a topic's header and its paged list of song works from the same server action, and
 * publishes the results through LiveData for a screen to observe. getTopicDetails requests page 1
 * and keeps only the parsed "topic" object. getTopicWorksListPage requests any page, attaches each
 * song's user, and works out whether more pages exist. Both methods post a loading flag before and
 * after their request. The private songs list is shared across calls: page 1 clears it, later
 * pages append to it, and canAddSong reads it to drop repeats, so pages should be requested in
 * order starting from 1.
 */
package topic

import android.text.TextUtils
import android.util.SparseArray
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.util.JsonUtils
import hl.BaseViewModel
import binding.LoadingState
import binding.RequestResult
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.quavovo.hsing.cp.models.CPActions
import com.quavovo.hsing.model.SongFriendsCircleItem
import com.quavovo.hsing.model.TopicModel
import com.quavovo.hsing.model.UserInfo
import com.quavovo.hsing.ui.community.circle.bean.PageInfo
import com.quavovo.hsing.ui.community.model.TopicWorkResp
import net.HttpClient
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject

class TopicViewModel() : BaseViewModel() {
    companion object {
        private const val PAGE_SIZE = 20
    }

    val loadingLiveData: MutableLiveData<LoadingState> = MutableLiveData()
    val topicWorksLiveData: MutableLiveData<RequestResult<TopicWorkResp>?> = MutableLiveData()
    val pageLiveData: MutableLiveData<Int> = MutableLiveData(0)
    /**
     * Every song accepted so far across the loaded pages. canAddSong reads it to reject songs
     * already shown.
     */
    private val songs = ArrayList<SongFriendsCircleItem>()
    val hasMoreLiveData = MutableLiveData<Boolean>(false)
    val topicLiveData = MutableLiveData<RequestResult<TopicModel>?>()

    fun getTopicDetails(topicId: Int, topic: String?) {
        viewModelScope.launch {
            loadingLiveData.postValue(LoadingState(true))
            val params: MutableMap<String, Any> = createParams()
            params["action"] = "songTopic.getTopicPage"
            params["page"] = 1
            params["size"] = 20
            params["topicId"] = topicId
            params["topic"] = topic ?: ""
            params["sort"] = 0
            params["reqrepeat"] = 1
            val result = request<Any>(
                CPActions.BASE_URL, HttpClient.HttpMethod.POST, params, object : TypeToken<Any>() {}.type
            )
            var topicResult: RequestResult<TopicModel>? = null
            // If the body carries a non-empty error message, topicResult stays null and null is
            // posted to observers.
            if (result.isSuccess && result.data() != null) {
                try {
                    // A null body becomes JSONObject(""), which throws JSONException and is
                    // reported as a failure.
                    val json = JSONObject(result.json() ?: "")
                    if (TextUtils.isEmpty(JsonUtils.getErrorMsg(json))) {
                        val data = JsonUtils.getDataObject(json)
                        val topicStr = data.optString("topic")
                        val topic = Gson().fromJson<TopicModel>(
                            topicStr, TopicModel::class.java
                        )
                        topicResult = RequestResult.success(topic)
                    }
                } catch (e: JSONException) {
                    topicResult = RequestResult.failure(null, null, result.message)
                }
            }
            // These checks run after the success branch, so an error or network error replaces any
            // result set above. If both flags were true, the network-error check runs last and its
            // failure is the one posted.
            if (result.isError) {
                topicResult = RequestResult.error(null, null, result.message)
            }
            if (result.isNetworkError) {
                topicResult = RequestResult.failure(null, null, result.message)
            }
            topicLiveData.postValue(topicResult)

            loadingLiveData.postValue(LoadingState(false))
        }
    }

    /**
     * Page 1 acts as a refresh that resets the accumulated songs. Any higher page acts as
     * load-more and is de-duplicated against earlier pages.
     */
    fun getTopicWorksListPage(topicId: Int = 0, topic: String? = null, sort: Int = 0, type: Int = 1, page: Int = 1) {
        viewModelScope.launch {
            loadingLiveData.postValue(LoadingState(true))

            val params: MutableMap<String, Any> = createParams()
            params["action"] = "songTopic.getTopicPage"
            params["page"] = page
            params["size"] = PAGE_SIZE
            params["topicId"] = topicId
            params["topic"] = topic ?: ""
            params["sort"] = sort
            params["type"] = type
            val result = request<Any>(
                CPActions.BASE_URL, HttpClient.HttpMethod.POST, params, object : TypeToken<Any>() {}.type
            )
            val workResp = TopicWorkResp()
            var workResult: RequestResult<TopicWorkResp>? = null
            if (result.isSuccess) {
                // The page number is posted on any successful request, even when parsing later
                // adds no songs.
                pageLiveData.postValue(page)
                if (result.data() != null) {
                    // On page 1, more pages are assumed until songPageInfo says otherwise. On
                    // later pages, pageInfo is set only below, when no more pages remain.
                    if (page == 1) {
                        songs.clear()
                        hasMoreLiveData.postValue(true)
                        workResp.pageInfo = PageInfo(hasMore = true)
                    }
                    val songList = ArrayList<SongFriendsCircleItem>()
                    try {
                        val json = JSONObject(result.json() ?: "")
                        if (TextUtils.isEmpty(JsonUtils.getErrorMsg(json))) {
                            val data = JsonUtils.getDataObject(json)
                            if (data != null) {
                                val friends = data.optJSONArray("song")
                                val users = data.optJSONArray("user")
                                val pageInfo = data.optJSONObject("songPageInfo")
                                if (pageInfo != null) {
                                    val nextPage = pageInfo.getInt("nextPage")
                                    // No more pages when pageCount is under 20, or when
                                    // currentPage passes nextPage. For example, pageCount 12 stops
                                    // paging, and so do currentPage 4 with nextPage 3. pageCount
                                    // 20 with currentPage 2 and nextPage 3 keeps hasMore
                                    // unchanged.
                                    if (pageInfo.getInt("pageCount") < PAGE_SIZE || pageInfo.getInt("currentPage") > nextPage) {
                                        hasMoreLiveData.postValue(false)
                                        workResp.pageInfo = PageInfo(hasMore = false)
                                    }
                                }
                                // Users are indexed by uid so each song can find its author. If
                                // two users share a uid, the later one wins. A song whose uid has
                                // no entry gets a null mUserInfo.
                                val usersMap = SparseArray<UserInfo>()
                                val usersLen = users.length()
                                for (i in 0 until usersLen) {
                                    val o = users[i] as JSONObject
                                    val user = UserInfo.parseFromJson(o)
                                    usersMap.put(user.uid, user)
                                }
                                val len = friends.length()
                                for (i in 0 until len) {
                                    val f = SongFriendsCircleItem.parseSongFriendsItemFromJson(friends[i] as JSONObject)
                                    // Songs are compared only with earlier pages, because this
                                    // page's songList joins songs after the loop. A song repeated
                                    // within one page is therefore kept.
                                    if (f != null && canAddSong(f.mSong.songId, page)) {
                                        f.mUserInfo = usersMap[f.mUid]
                                        songList.add(f)
                                    }
                                }
                                // If the page is empty or every song is filtered out, workResult
                                // stays null and null is posted instead of an empty success.
                                if (songList.size > 0) {
                                    songs.addAll(songList)
                                    workResp.list.addAll(songList)
                                    workResult = RequestResult.success(workResp)
                                }
                            }
                        }
                    } catch (e: JSONException) {
                        workResult = RequestResult.failure(null, null, result.message)
                    }
                }
            }
            if (result.isError) {
                workResult = RequestResult.error(null, null, result.message)
            }
            if (result.isNetworkError) {
                workResult = RequestResult.failure(null, null, result.message)
            }

            // The refresh and load-more flags are set only when a result exists. A null result
            // carries neither flag.
            if (page == 1) {
                workResult?.isRefresh = true
            }
            if (page > 1) {
                workResult?.isLoadMore = true
            }
            topicWorksLiveData.postValue(workResult)

            loadingLiveData.postValue(LoadingState(false))
        }
    }

    // On the first page every song is accepted; later pages skip songs already loaded.
    private fun canAddSong(songId: Int, page: Int): Boolean {
        if (page == 1) {
            return true
        }
        // A linear scan over every loaded song for each candidate, so the work grows with the
        // number of pages loaded.
        for (item in songs) {
            if (item.mSong.songId == songId) {
                return false
            }
        }
        return true
    }

}
