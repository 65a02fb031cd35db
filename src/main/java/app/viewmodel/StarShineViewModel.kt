/*
 * Loads the star home page and its three paged sections, chorus, live and song, from the shared
 * API endpoint, each in its own coroutine on the view-model scope. Every call sends an action name
 * plus the signed-in uid and token. The paged calls also send the page number and a fixed page
 * size of 20. StarHomeItem parses each result, which is then posted to one LiveData per section. A
 * non-200 status or any parse exception posts null instead, so observers must read null as a
 * failed load.
 */
package app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import hl.BaseViewModel
import com.quavovo.hsing.HSingApplication
import com.quavovo.hsing.model.StarHomeItem
import net.HttpClient
import kotlinx.coroutines.launch
import app.util.ApiConfig
import app.util.Logger

class StarShineViewModel : BaseViewModel() {

    /**
     * Filled by loadStarHome through parseContent. The three fields below each receive one page
     * from the matching loadMore call, parsed by parseMoreContent.
     */
    val starHomeList = MutableLiveData <ArrayList <StarHomeItem>> ()
    val liveItem = MutableLiveData <StarHomeItem.StarHomeListItem> ()
    val chorusItem = MutableLiveData <StarHomeItem.StarHomeListItem> ()
    val songItem = MutableLiveData <StarHomeItem.StarHomeListItem> ()

    /**
     * Each call posts a single page to chorusItem and replaces the previous value instead of
     * appending to it, so an observer that wants a growing list must merge the pages itself.
     */
    fun loadMoreChorus(pageNo: Int) {

        viewModelScope.launch {

            val url = ApiConfig.BASE_URL
            val params = HashMap <String, Any> ()
            params["action"] = "Star.getMorePageChorus"
            params["uid"] = HSingApplication.getContext().uid
            params["token"] = HSingApplication.getContext().token
            params["pageNo"] = pageNo
            // All three paged loaders hard-code a page size of 20. Changing it in one place only
            // would make that section's pages differ in size from the others.
            params["pageSize"] = 20
            val response = BaseViewModel.requestHttpResult(url, HttpClient.HttpMethod.GET, params, false)

            if (response.code == 200) {
                try {
                    val result = StarHomeItem.parseMoreContent(response.body)
                    chorusItem.postValue(result)
                } catch (ignored: Exception) {
                    chorusItem.postValue(null)
                }
            } else {
                chorusItem.postValue(null)
            }
        }
    }

    /**
     * Follows the same flow as loadMoreChorus, with a different action name, and posts to
     * liveItem.
     */
    fun loadMoreLive(pageNo: Int) {

        viewModelScope.launch {

            val url = ApiConfig.BASE_URL
            val params = HashMap <String, Any> ()
            params["action"] = "Star.getMorePageLive"
            params["uid"] = HSingApplication.getContext().uid
            params["token"] = HSingApplication.getContext().token
            params["pageNo"] = pageNo
            params["pageSize"] = 20
            val response = BaseViewModel.requestHttpResult(url, HttpClient.HttpMethod.GET, params, false)

            if (response.code == 200) {
                try {
                    val result = StarHomeItem.parseMoreContent(response.body)
                    liveItem.postValue(result)
                } catch (ignored: Exception) {
                    liveItem.postValue(null)
                }
            } else {
                liveItem.postValue(null)
            }
        }
    }

    /**
     * Follows the same flow again and posts to songItem. Unlike the other two loaders, it logs the
     * exception message before posting null.
     */
    fun loadMoreSong(pageNo: Int) {

        viewModelScope.launch {

            val url = ApiConfig.BASE_URL
            val params = HashMap <String, Any> ()
            params["action"] = "Star.getMorePageSong"
            params["uid"] = HSingApplication.getContext().uid
            params["token"] = HSingApplication.getContext().token
            params["pageNo"] = pageNo
            params["pageSize"] = 20
            val response = BaseViewModel.requestHttpResult(url, HttpClient.HttpMethod.GET, params, false)

            if (response.code == 200) {
                try {
                    val result = StarHomeItem.parseMoreContent(response.body)
                    songItem.postValue(result)
                } catch (e: Exception) {
                    Logger.log("getMorePageSong", e.message)
                    songItem.postValue(null)
                }
            } else {
                songItem.postValue(null)
            }
        }
    }

    /**
     * Takes no paging parameters and uses parseContent, which returns the full list of home
     * sections instead of a single section.
     */
    fun loadStarHome() {

        viewModelScope.launch {

            val url = ApiConfig.BASE_URL
            val params = HashMap <String, Any> ()
            params["action"] = "Star.getStarHome"
            params["uid"] = HSingApplication.getContext().uid
            params["token"] = HSingApplication.getContext().token
            val response = BaseViewModel.requestHttpResult(url, HttpClient.HttpMethod.GET, params, false)

            if (response.code == 200) {
                try {
                    val result = StarHomeItem.parseContent(response.body)
                    starHomeList.postValue(result)
                } catch (ignored: Exception) {
                    starHomeList.postValue(null)
                }
            } else {
                starHomeList.postValue(null)
            }
        }
    }
}
