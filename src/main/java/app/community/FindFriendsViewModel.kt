/*
 * Loads one page of friend suggestions, eight per page, and publishes the outcome through
 * friendsResult, marked as a refresh or a load-more. Each findFriends call runs in its own
 * coroutine, and nothing here orders overlapping calls.
 */
package app.community

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import net.HttpClient
import app.util.ApiConfig
import hl.BaseViewModel
import binding.LoadingState
import binding.RequestResult
import com.google.gson.reflect.TypeToken
import com.quavovo.hsing.ui.community.model.FindFriendsResponse
import kotlinx.coroutines.launch

class FindFriendsViewModel : BaseViewModel() {
    val friendsResult = MutableLiveData<RequestResult<FindFriendsResponse>>()
    private val loadingState = MutableLiveData<LoadingState>()
    val pageNumber = MutableLiveData(0)

    fun findFriends(page: Int = 1) {
        val _page = page
        viewModelScope.launch {
            val request = commonParams().apply {
                this["action"] = "Community.findFriends"
                this["page"] = _page
                this["size"] = 8
            }

            val result = requestApi<FindFriendsResponse>(
                url = ApiConfig.BASE_URL,
                method = HttpClient.HttpMethod.GET,
                params = request,
                type = object : TypeToken<FindFriendsResponse?>() {}.type
            )

            // Page 1 marks a refresh and any page above 1 marks a load-more. Page 0 or below sets
            // neither flag; for example, findFriends(3) yields isLoadMore.
            if (_page == 1) {
                result.isRefresh = true
            }
            if (_page > 1) {
                result.isLoadMore = true
            }

            // pageNumber moves only on success, so a failed page leaves it at the last page that
            // loaded.
            if (result.isSuccess) {
                pageNumber.postValue(_page)
            }
            friendsResult.postValue(result)
        }
    }
}
