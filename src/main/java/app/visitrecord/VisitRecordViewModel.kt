/*
 * Fetches a visit counter and a paged visit log from one API endpoint and publishes the results
 * through LiveData fields for observers. Both loaders build a GET parameter map with the app's uid
 * and token, an action name and the caller's lastReadTime. Each runs the inherited request call
 * inside viewModelScope and reads the reply's "response_data" object. The counter call also stores
 * the server's lastTime in preferences. The list call caches any returned users in UserManager
 * before it publishes the logs.
 */
package app.visitrecord

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import hl.BaseViewModel
import com.hou.ev.R
import com.quavovo.hsing.HSingApplication
import com.quavovo.hsing.model.UserInfo
import com.quavovo.hsing.model.VisitLogBO
import app.util.ApiConfig
import app.util.PreferenceHelper
import app.util.UserManager
import net.HttpClient
import kotlinx.coroutines.launch
import org.json.JSONObject

class VisitRecordViewModel : BaseViewModel() {
   /**
    * Null is posted when a page has no visit logs, so observers must read null as an empty page,
    * not as an error.
    */
   val visitLogs = MutableLiveData<ArrayList<VisitLogBO>?>()
   val total_count = MutableLiveData<Int>()
   val daily = MutableLiveData<Int>()
   val lastTime = MutableLiveData<Long>()
   val title = MutableLiveData<String>()
   val hasNext = MutableLiveData<Boolean>()
   val errorMessage = MutableLiveData<String>()

   fun loadVisitCount(lastReadTime: Long) {
      viewModelScope.launch {
         val params = HashMap<String, Any?>()
         params["uid"] = HSingApplication.getContext().uid
         params["token"] = HSingApplication.getContext().token
         params["action"] = "UserVisit.getCounter"
         params["lastReadTime"] = lastReadTime
         val response = request(ApiConfig.BASE_URL, HttpClient.HttpMethod.GET, params)
         // Only a 200 reply is parsed here; any other code, and any parse failure below, is
         // dropped silently and leaves the counter fields unchanged.
         if (response.code == 200) {
            try {
               val data = JSONObject(response.body)
               val num = data.getJSONObject("response_data")
               val todayNewVisit = num.getInt("daily")
               val total = num.getInt("total")
               val lastVisitTime = num.getLong("lastTime")
               // The server's lastTime is saved under "key_last_read_time", so a later call can
               // send it back as lastReadTime.
               PreferenceHelper.getInstance().putLong("key_last_read_time", lastVisitTime)
               total_count.postValue(total)
               daily.postValue(todayNewVisit)
               lastTime.postValue(lastVisitTime)
            } catch (e: Exception) {
            }
         }
      }
   }

   fun loadVisitLogs(offset: Int, limit: Int, lastReadTime: Long) {
      viewModelScope.launch {
         val params = HashMap<String, Any?>()
         params["uid"] = HSingApplication.getContext().uid
         params["token"] = HSingApplication.getContext().token
         params["action"] = "UserVisit.getList"
         params["lastReadTime"] = lastReadTime
         params["start"] = offset
         params["length"] = limit
         val response = request(ApiConfig.BASE_URL, HttpClient.HttpMethod.GET, params)
         if (response.code == 200) {
            try {
               val data = JSONObject(response.body)
               val num = data.getJSONObject("response_data")
               // A missing hasNext field reads as 0, so that page counts as the last one.
               val hasNextPage = num.optInt("hasNext") == 1
               hasNext.postValue(hasNextPage)
               val visitLogArray = num.optJSONArray("visitLogs")
               // An absent or empty visitLogs array ends the coroutine here, so a users array in
               // the same reply is not saved.
               if (visitLogArray == null || visitLogArray.length() == 0) {
                  visitLogs.postValue(null)
                  return@launch
               }
               val logBOS = VisitLogBO.parseFromJSONObject(visitLogArray)
               val array = num.optJSONArray("users")
               if (array != null) {
                  val users = ArrayList<UserInfo>()
                  for (i in 0 until array.length()) {
                     val user_o = array.optJSONObject(i)
                     val user = UserInfo.parseFromJson(user_o)
                     users.add(user)
                  }
                  // Users are cached only when the reply carries a users array, and always before
                  // visitLogs is posted.
                  UserManager.getInstance().saveUsers(users)
               }
               visitLogs.postValue(logBOS)
            } catch (e: Exception) {
               errorMessage.postValue(HSingApplication.getResString(R.string.hsing_net_fail))
            }
         } else {
            // A non-200 reply posts a message here; a 200 reply that fails to parse posts the
            // same message from the catch above.
            errorMessage.postValue(HSingApplication.getResString(R.string.hsing_net_fail))
         }
      }
   }
}
