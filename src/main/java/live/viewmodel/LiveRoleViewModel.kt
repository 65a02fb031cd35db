/*
 * Loads a live room's role list and changes a user's role, each through a GET request launched in
 * viewModelScope, and publishes the results to two observable holders. loadRoleList fills the
 * role-list holder with parsed data or null. setRole and the room's onUserIntPair callback both
 * post to the same SetRoleInfo holder, so observers of getSetRoleData see server replies and
 * pushed changes in one stream.
 */
package live.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import binding.LiveData2
import com.quavovo.hsing.HSingApplication
import com.quavovo.hsing.model.LRoomUserInfo
import com.quavovo.hsing.room.live.bean.LiveRolesInfo
import com.quavovo.hsing.room.live.bean.SetRoleInfo
import hl.BaseViewModel
import net.HttpClient
import kotlinx.coroutines.launch
import app.coroutines.LiveRoomListener
import app.util.ApiConfig
import app.util.Logger
import java.util.HashMap

class LiveRoleViewModel : ViewModel(), LiveRoomListener {
    /**
     * Holds null after any failed load, so observers must handle a null value.
     */
    private val roleListData = LiveData2<LiveRolesInfo>()
    private val setRoleData : MutableLiveData<SetRoleInfo> = MutableLiveData()
    fun loadRoleList(rid:Int,role:Int){
        viewModelScope.launch {
            val params = HashMap<String,Any>()
            params["action"] = "Live.getRoleList"
            // The uid and token are read from the application context on each call, not cached.
            params["uid"] = HSingApplication.getContext().uid
            params["token"] = HSingApplication.getContext().token
            params["rid"] = rid
            params["role"] = role

            val method = HttpClient.HttpMethod.GET
            val response = BaseViewModel.requestHttpResult(
                ApiConfig.BASE_URL,
                method,
                params,false)

            // Only a 200 status is parsed; any other code logs the body and posts null.
            if (response.code == 200) {
                try {
                    // 使用解析函数来解析数据
                    val roleListInfo = LiveRolesInfo.parseContent(response.body)
                    roleListData.postValue(roleListInfo)
                } catch (e: Exception) {
                    Logger.error("getRoleList", "出错：${e.message}")
                    roleListData.postValue(null)
                }
            } else {
                Logger.error("getRoleList", "出错：${response.code} - ${response.body}")
                // 如果状态码不是200，也可以返回错误信息
                roleListData.postValue(null)
            }
        }
    }

    fun getRoleListData(): LiveData2<LiveRolesInfo> = roleListData

    fun getSetRoleData():MutableLiveData<SetRoleInfo> = setRoleData

    fun setRole(uid:Int,role:Int){
        viewModelScope.launch {
            val params = HashMap<String,Any>()
            params["action"] = "Live.setRole"
            params["uid"] = HSingApplication.getContext().uid
            params["token"] = HSingApplication.getContext().token
            params["to_uid"] = uid
            params["to_role"] = role

            val method = HttpClient.HttpMethod.GET
            // Unlike loadRoleList, success here is judged by isDataError and response_data rather
            // than by a status code.
            val response =  BaseViewModel.request(
                ApiConfig.BASE_URL,
                method,
                params,
                SetRoleInfo::class.java
            )
            // A data error or an empty response_data is logged and posts null, as loadRoleList
            // does, so observers hear of a failed setRole.
            if (!response.isDataError && response.response_data != null){
                response.response_data?.let {
                    setRoleData.postValue(it)
                }
            } else {
                Logger.error("setRole", "出错：isDataError=${response.isDataError}")
                setRoleData.postValue(null)
            }
        }
    }

    // Publishes the role change pushed by the room as a SetRoleInfo.
    override fun onUserIntPair(target: LRoomUserInfo?, cls: Int, description: LRoomUserInfo?) {
        super.onUserIntPair(target, cls, description)
        // Both arguments are force-unwrapped, so a null from the room throws here. The SetRoleInfo
        // is built from description's uid first, target's uid second and cls as the role.
        setRoleData.postValue(SetRoleInfo(description!!.uid,target!!.uid,cls))
    }

}
