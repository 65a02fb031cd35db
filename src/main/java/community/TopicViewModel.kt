package community

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.util.ApiConfig
import binding.RequestResult
import com.quavovo.hsing.ui.community.model.HotTopicResponse
import hl.BaseViewModel
import kotlinx.coroutines.launch
import net.HttpClient

/** The hot topic list, a page at a time: page 1 replaces the list, a later page is added to it. */
class TopicViewModel : BaseViewModel() {
    val topicsResult = MutableLiveData<RequestResult<HotTopicResponse>>()

    /** The last page that loaded. */
    val page = MutableLiveData<Int>()

    /** The page asked for and not yet answered; 0 when none. */
    private var pageAsked = 0

    @JvmOverloads
    fun loadTopics(page: Int = 1) {
        // The last row may be bound again before the next page comes: that page is asked once.
        if (page > 1 && page == pageAsked) return
        pageAsked = page
        viewModelScope.launch {
            val params: MutableMap<String, Any> = createParams()
            params["action"] = "songTopic.getHotTopicList"
            params["page"] = page
            params["size"] = PAGE_SIZE
            val result = requestApi<HotTopicResponse>(ApiConfig.BASE_URL, HttpClient.HttpMethod.GET, params, HotTopicResponse::class.java)
            pageAsked = 0
            result.isRefresh = page == 1
            result.isLoadMore = page > 1
            if (result.isSuccess) {
                this@TopicViewModel.page.value = page
            }
            topicsResult.value = result
        }
    }

    companion object {
        private const val PAGE_SIZE = 20
    }
}
