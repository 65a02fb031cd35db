/*
 * Fetches mall data from the shared API endpoint inside the view-model coroutine scope and
 * publishes the results through observable holders. Each request builds a parameter map with the
 * server action name and the signed-in uid and token from the application context. loadStoreBills
 * decodes a typed response and posts it only when data came back. searchFriends parses the raw
 * JSON by hand and posts either a list or null.
 */
package app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import hl.BaseViewModel
import binding.LiveData2
import com.google.gson.reflect.TypeToken
import com.quavovo.hsing.HSingApplication
import com.quavovo.hsing.model.MallProp
import com.quavovo.hsing.model.MallTransactionRecord
import com.quavovo.hsing.model.UserInfo
import net.HttpClient
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject
import app.util.ApiConfig
import app.util.JsonUtils

class MallViewModel : BaseViewModel() {

    /**
     * Receives the record decoded by loadStoreBills. A failed load never posts here, so the old
     * value stays in place.
     */
    val storeBills = MutableLiveData <MallTransactionRecord> ()

    val propCount = MutableLiveData <Int> ()

    val coinCount = MutableLiveData <Int> ()

    val price = MutableLiveData <MallProp.Price> ()

    val isSuccess = MutableLiveData <Boolean> ()

    val giftCount = MutableLiveData <Int> ()

    val userInfo = MutableLiveData <UserInfo> ()

    val friendFlag = LiveData2<Boolean>()

    /**
     * Holds the latest searchFriends result, or null when that search failed, so observers must
     * treat null as an error rather than as an empty result.
     */
    val friendList = LiveData2 <List <UserInfo> >()

    val flagResult = LiveData2<Boolean>()


    fun loadStoreBills(lastId: Int) {

        viewModelScope.launch {

            val params = HashMap <String, Any> ()
            params["action"] = "store.bills"
            params["last_id"] = lastId
            params["uid"] = HSingApplication.getContext().uid
            params["token"] = HSingApplication.getContext().token

            // The anonymous TypeToken subclass keeps the generic type at runtime, so the request
            // helper can decode the body into MallTransactionRecord.
            val type = object : TypeToken <MallTransactionRecord> () { }.type
            val response = BaseViewModel.request <MallTransactionRecord> (ApiConfig.BASE_URL, HttpClient.HttpMethod.GET, params, type)

            // A null response_data posts nothing at all, unlike searchFriends, which posts null on
            // failure.
            if (response.response_data != null) {
                val mallTransactionRecord = response.response_data
                storeBills.postValue(mallTransactionRecord)
            }
        }
    }

    fun searchFriends(keyword: String, startItem: Int, itemCount: Int) {

        viewModelScope.launch {

            val params = HashMap <String, Any> ()
            params["action"] = "friend.searchFriendNew"
            params["keyword"] = keyword
            params["start"] = startItem
            params["limit"] = itemCount
            params["uid"] = HSingApplication.getContext().uid
            params["token"] = HSingApplication.getContext().token

            val response = BaseViewModel.requestHttpResult(ApiConfig.BASE_URL, HttpClient.HttpMethod.GET, params, false)

            // Three failure paths lead to the same result: a non-200 status, a body that fails
            // JsonUtils.isSuccess, or a JSONException while parsing. Each logs the code and body
            // and then posts null.
            if (response.code == 200) {

                val userList = ArrayList <UserInfo> ()

                try {

                    val json: JSONObject = JSONObject(response.body)
                    if (JsonUtils.isSuccess(json)) {

                        val jsonArray = json.optJSONArray("response_data")
                        var jsonObject: JSONObject
                        // A missing response_data array gives a count of 0, so a successful reply
                        // without the array posts an empty list rather than null.
                        val count = jsonArray?.length() ?: 0
                        for (i in 0 until count) {
                            jsonObject = jsonArray.getJSONObject(i)
                            val item = UserInfo.parseFromJson(jsonObject)
                            userList.add(item)
                        }
                        friendList.postValue(userList)
                    }
                    else {
                        System.out.print("获取好友出错：" + response.code + " - " + response.body)
                        friendList.postValue(null)
                    }
                }
                catch (ignored: JSONException) {
                    System.out.print("获取好友出错：" + response.code + " - " + response.body)
                    friendList.postValue(null)
                }
            }
            else {
                System.out.print("获取好友出错：" + response.code + " - " + response.body)
                friendList.postValue(null)
            }
        }
    }
}
