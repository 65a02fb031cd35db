/*
 * Fetches couple (CP) data from one backend endpoint and passes the results to UI listeners. Each
 * fetch builds a parameter map from commonParams() plus an action name and posts it through
 * ApiService on the IO dispatcher. It then switches to the main thread and hands response_data
 * either to a direct callback or to every listener in one of several keyed callback maps.
 * Listeners are added and removed by string key, and the notify methods let other code push data
 * into the same maps. The gift and blessing lists page through results using an offset and a
 * generation counter, both guarded by the ViewModel's own lock.
 */
package app.couple

import androidx.lifecycle.viewModelScope
import app.coroutines.ResultCallback
import net.HttpClient.HttpMethod
import app.net.ApiService
import hl.BaseViewModel
import com.google.gson.reflect.TypeToken
import com.quavovo.hsing.cp.models.CPActions
import com.quavovo.hsing.cp.models.CPCenter
import com.quavovo.hsing.cp.models.CPFriendInfo
import com.quavovo.hsing.cp.models.CPRoomInfo
import com.quavovo.hsing.cp.models.CPStatusInfo
import com.quavovo.hsing.cp.models.CPTask
import com.quavovo.hsing.cp.models.CheckCPInfo
import com.quavovo.hsing.mvvm.net.ApiResponse
import kotlin.jvm.internal.Ref
import com.quavovo.hsing.cp.models.FriendsIntimacyInfo
import com.quavovo.hsing.cp.models.LoveGift
import com.quavovo.hsing.cp.models.MsgBlessInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Each callback map is keyed by a caller-chosen string, so registering a second callback under an
 * existing key replaces the first rather than adding another.
 */
class CoupleViewModel : BaseViewModel() {
  // 厅内CP面板信息回调
  private val cpTaskCallbacks = mutableMapOf<String, ResultCallback<List<CPTask>>>()
  // CP开通或更新状态回调
  private val cpStatusCallbacks = mutableMapOf<String, ResultCallback<CPStatusInfo>>()
  // CP中心页面
  private val cpCenterCallbacks = mutableMapOf<String, ResultCallback<CPCenter>>()
  // CP中心页面礼物列表回调，回调参数依次为 key、是否刷新、礼物列表
  private val giftCallbacks = mutableMapOf<String, ResultCallback<List<Any?>>>()
  // 祝福消息列表回调
  private val blessCallbacks = mutableMapOf<String, FetchResultCallback<List<MsgBlessInfo>?>>()
  // 好友亲密度变化信息
  private val friendsIntimacyCallbacks = mutableMapOf<String, FriendsIntimacyCallback>()
  // CP房间信息回调
  private val coupleRoomCallbacks = mutableMapOf<String, ResultCallback<CPRoomInfo>>()
  /**
   * Sent as "from" on the next gift page and advanced by the size of each accepted page; for
   * example 0, then 20 after a full page, then 27 after a page of 7.
   */
  private var giftOffset = 0

  private var blessOffset = 0

  // Incremented on each refresh so a page started before it does not move the offset.
  private var giftGeneration = 0
  /**
   * Same role as giftGeneration, but for the blessing list and blessOffset.
   */
  private var blessGeneration = 0
  @JvmOverloads
  fun getCPTask(roomId: Int, callback: ResultCallback<List<CPTask>>? = null) {
    // The request runs on the IO dispatcher and only the callback is moved to the main thread, so
    // callers never block on the network.
    viewModelScope.launch(Dispatchers.IO) {
      val params = commonParams().also {
        it["action"] = CPActions.ROOM_CP_INFO
        it["room_id"] = roomId
      }
      val type = object : TypeToken<List<CPTask>>() {}.type
      val response = ApiService.request<List<CPTask>>(
        CPActions.BASE_URL, HttpMethod.POST, params, type
      )
      withContext(Dispatchers.Main) {
        // A null response_data is passed straight through, so callbacks must handle null as the
        // failure or empty case.
        callback?.onResult(response.response_data)
      }
    }
  }

  /** The CP relation between two users ("couple.check_cp_relation"); the callback gets it, or null. */
  fun checkCp(uid: Int, targetUid: Int, callback: ResultCallback<CheckCPInfo?>?) {
    viewModelScope.launch(Dispatchers.IO) {
      val params = commonParams().also {
        it["action"] = "couple.check_cp_relation"
        it["from_uid"] = uid
        it["target_uid"] = targetUid
      }
      val type = object : TypeToken<CheckCPInfo>() {}.type
      // The response is wrapped in a Ref.ObjectRef holder, and its element is set before switching
      // threads, because CheckCPRelationCoroutine receives the holder rather than the response
      // itself.
      val result = Ref.ObjectRef<ApiResponse<CheckCPInfo?>>()
      result.element = ApiService.request<CheckCPInfo?>(CPActions.BASE_URL, HttpMethod.POST, params, type)
      withContext(Dispatchers.Main) {
        CheckCPRelationCoroutine(callback, result)
      }
    }
  }

  @JvmOverloads
  fun getCPStatus(callback: ResultCallback<CPStatusInfo>?, cpId: Int = 0) {
    viewModelScope.launch(Dispatchers.IO) {
      val params = commonParams().also {
        it["action"] = CPActions.COUPLE_INFO
        it["cp_id"] = cpId
      }
      val type = object : TypeToken<CPStatusInfo>() {}.type
      val response = ApiService.request<CPStatusInfo>(
          CPActions.BASE_URL, HttpMethod.POST, params, type
      )
      withContext(Dispatchers.Main) {
        callback?.onResult(response.response_data)
      }
    }
  }
  @JvmOverloads
  fun getCPCenterInfo(cpRecordId: Int, callback: ResultCallback<CPCenter>? = null) {
    viewModelScope.launch(Dispatchers.IO) {
      val params = commonParams().also {
        it["action"] = CPActions.COUPLE_INFO_DETAIL
        it["cp_id"] = cpRecordId
      }
      val type = object : TypeToken<CPCenter>() {}.type
      val response = ApiService.request<CPCenter>(
        CPActions.BASE_URL, HttpMethod.POST, params, type
      )
      withContext(Dispatchers.Main) {
        callback?.onResult(response.response_data)
      }
    }
  }

  /**
   * Reading this property starts a non-refresh gift page load as a side effect and yields Unit, so
   * it acts as a call rather than a value.
   */
  val giftList: Unit
    get() {
      getCPGiftList(false)
    }

  fun getCPGiftList(isRefresh: Boolean) {
    // cpRecordId is read on the calling thread before launching, so the request uses the id
    // current at call time even if it changes while the coroutine waits.
    val cpId = CoupleHelper.cpRecordId
    viewModelScope.launch(Dispatchers.IO) {
      // A refresh resets the offset and bumps the generation inside the same lock that the page
      // read uses. The pair returned is the snapshot this request will use, for example generation
      // 2 and from 0 right after a refresh.
      val (generation, from) = synchronized(this@CoupleViewModel) {
        if (isRefresh) {
          giftOffset = 0
          giftGeneration++
        }
        giftGeneration to giftOffset
      }
      val params = commonParams().also {
        it["action"] = "couple.love_gift_record"
        it["cp_id"] = cpId
        it["from"] = from
        it["page_size"] = 20
      }
      val type = object : TypeToken<MutableList<LoveGift>>() {}.type
      val response = ApiService.request<MutableList<LoveGift>>(
        CPActions.BASE_URL, HttpMethod.POST, params, type
      )
      synchronized(this@CoupleViewModel) {
        // Only a non-null page from the current generation moves the offset. If a refresh moved
        // the generation from 1 to 2 while a generation-1 request was in flight, that late page is
        // ignored. An empty page adds 0, so the next call repeats the same "from".
        if (response.response_data != null && generation == giftGeneration) {
          giftOffset += response.response_data!!.size
        }
      }
      // Every registered gift listener gets a three-element list of its own key, isRefresh and the
      // page, even when the page is null.
      withContext(Dispatchers.Main) {
        for ((key, value) in giftCallbacks) {
          val ros = mutableListOf<Any?>()
          ros.add(key)
          ros.add(isRefresh)
          ros.add(response.response_data)
          value.onResult(ros)
        }
      }
    }
  }

  fun getCPInfoWithFriends(friendAccId: Int, callback: ResultCallback<CPFriendInfo>) {
    viewModelScope.launch(Dispatchers.IO) {
      val params = commonParams().also {
        it["action"] = CPActions.FRIEND_LOVE_INFO
        it["target_id"] = friendAccId
      }
      val type = object : TypeToken<CPFriendInfo>() {}.type
      val response = ApiService.request<CPFriendInfo>(
        CPActions.BASE_URL, HttpMethod.POST, params, type
      )
      withContext(Dispatchers.Main) {
        callback.onResult(response.response_data)
      }
    }
  }

  @JvmOverloads
  fun getBlessMsgList(cpRecordId: Int, isRefresh: Boolean = false) {
    viewModelScope.launch(Dispatchers.IO) {
      val (generation, from) = synchronized(this@CoupleViewModel) {
        if (isRefresh) {
          blessOffset = 0
          blessGeneration++
        }
        blessGeneration to blessOffset
      }
      val params = commonParams().also {
        it["action"] = "couple.msg_blessing"
        it["cp_id"] = cpRecordId
        it["from"] = from
        it["page_size"] = 20
      }
      val type = object : TypeToken<MutableList<MsgBlessInfo>>() {}.type
      val response = ApiService.request<MutableList<MsgBlessInfo>>(
          CPActions.BASE_URL, HttpMethod.POST, params, type
      )
      synchronized(this@CoupleViewModel) {
        if (response.response_data != null && generation == blessGeneration) {
          blessOffset += response.response_data!!.size
        }
      }
      // Each blessing listener receives its key, the page (possibly null) and isRefresh, in that
      // argument order.
      withContext(Dispatchers.Main) {
        for ((key, value) in blessCallbacks) {
          value.onResult(key, response.response_data, isRefresh)
        }
      }
    }
  }

  @JvmOverloads
  fun getFriendsIntimacyList(isRefresh: Boolean = false) {
    viewModelScope.launch(Dispatchers.IO) {
      val params = commonParams().also {
        it["action"] = CPActions.FRIENDS_INTIMACY_LIST
      }
      val type = object : TypeToken<List<FriendsIntimacyInfo>>() {}.type
      val response = ApiService.request<List<FriendsIntimacyInfo>>(
        CPActions.BASE_URL, HttpMethod.POST, params, type
      )
      withContext(Dispatchers.Main) {
        // The result goes to all intimacy listeners together with their owner key. isRefresh is
        // only echoed back and does not change the request parameters.
        for ((owner, callback) in friendsIntimacyCallbacks) {
          callback.onFriendsIntimacyList(owner, isRefresh, response.response_data)
        }
      }
    }
  }

  /**
   * Fire-and-forget: the response is discarded and no callback is invoked.
   */
  fun updateCoupleActiveState() {
    viewModelScope.launch(Dispatchers.IO) {
      val params = commonParams().also {
        it["action"] = CPActions.UPDATE_COUPLE_DATA_ACTIVE
      }
      val type = object : TypeToken<Any>() {}.type
      ApiService.request<Any>(CPActions.BASE_URL, HttpMethod.POST, params, type)
    }
  }

  /**
   * 获取CP房间的信息
   *
   * @param callback  CP房间信息回调
   */
  @JvmOverloads
  fun getCoupleRoomInfo(callback: ResultCallback<CPRoomInfo>? = null) {
    viewModelScope.launch(Dispatchers.IO) {
      // The request carries only the common parameters and the action, so the server decides which
      // room is returned.
      val params = commonParams()
      params["action"] = CPActions.COUPLE_ROOM_INFO
      val type = object : TypeToken<CPRoomInfo>() {}.type
      val response = ApiService.request<CPRoomInfo>(
        CPActions.BASE_URL, HttpMethod.POST, params, type
      )
      withContext(Dispatchers.Main) {
        callback?.onResult(response.response_data)
      }
    }
  }
  fun addCPTaskCallback(callbackKey: String, callback: ResultCallback<List<CPTask>>) {
    cpTaskCallbacks[callbackKey] = callback
  }

  fun removeCPTaskCallback(callbackKey: String) {
    cpTaskCallbacks.remove(callbackKey)
  }

  /**
   * The map is iterated on the caller's thread, and each listener gets its own main-thread
   * coroutine, so delivery happens after this method returns.
   */
  fun notifyCPTaskCallbacks(tasks: List<CPTask>?) {
    for ((_, value) in cpTaskCallbacks) {
      viewModelScope.launch(Dispatchers.Main) {
        value.onResult(tasks)
      }
    }
  }

  /**
   * The key lookup happens inside the main-thread coroutine, so a callback removed before the
   * coroutine runs is not called.
   */
  fun notifyCPTaskCallback(callbackKey: String, tasks: List<CPTask>?) {
    viewModelScope.launch(Dispatchers.Main) {
      cpTaskCallbacks[callbackKey]?.onResult(tasks)
    }
  }

  fun addCPStatusCallback(callbackKey: String, callback: ResultCallback<CPStatusInfo>) {
    cpStatusCallbacks[callbackKey] = callback
  }

  fun removeCPStatusCallback(callbackKey: String) {
    cpStatusCallbacks.remove(callbackKey)
  }

  fun notifyCPStatusCallbacks(statusInfo: CPStatusInfo?) {
    for ((_, value) in cpStatusCallbacks) {
      viewModelScope.launch(Dispatchers.Main) {
        value.onResult(statusInfo)
      }
    }
  }

  fun notifyCPStatusCallback(callbackKey: String, statusInfo: CPStatusInfo?) {
    viewModelScope.launch(Dispatchers.Main) {
      cpStatusCallbacks[callbackKey]?.onResult(statusInfo)
    }
  }

  fun addCPCenterCallback(callbackKey: String, callback: ResultCallback<CPCenter>) {
    cpCenterCallbacks[callbackKey] = callback
  }

  fun removeCPCenterCallback(callbackKey: String) {
    cpCenterCallbacks.remove(callbackKey)
  }

  fun notifyCPCenterCallbacks(roomInfo: CPCenter?) {
    for ((_, value) in cpCenterCallbacks) {
      viewModelScope.launch(Dispatchers.Main) {
        value.onResult(roomInfo)
      }
    }
  }

  fun notifyCPCenterCallback(callbackKey: String, roomInfo: CPCenter?) {
    viewModelScope.launch(Dispatchers.Main) {
      cpCenterCallbacks[callbackKey]?.onResult(roomInfo)
    }
  }

  fun addGiftCallback(callbackKey: String, callback: ResultCallback<List<Any?>>) {
    giftCallbacks[callbackKey] = callback
  }

  fun removeGiftCallback(callbackKey: String) {
    giftCallbacks.remove(callbackKey)
  }

  fun addBlessCallback(key: String, callback: FetchResultCallback<List<MsgBlessInfo>?>) {
    blessCallbacks[key] = callback
  }

  fun removeBlessCallback(key: String) {
    blessCallbacks.remove(key)
  }

  fun addFriendsIntimacyCallback(key: String, callback: FriendsIntimacyCallback) {
    friendsIntimacyCallbacks[key] = callback
  }

  fun removeFriendsIntimacyCallback(key: String) {
    friendsIntimacyCallbacks.remove(key)
  }

  /**
   * Unlike the other notify methods, this calls listeners directly on the caller's thread without
   * dispatching to the main thread.
   */
  fun notifyFriendsIntimacyCallbacks(
    refresh: Boolean,
    updateInfoList: List<FriendsIntimacyInfo>?
  ) {
    for ((owner, callback) in friendsIntimacyCallbacks) {
      callback.onFriendsIntimacyList(owner, refresh, updateInfoList)
    }
  }

  fun addCoupleRoomCallback(key: String, callback: ResultCallback<CPRoomInfo>) {
    coupleRoomCallbacks[key] = callback
  }

  fun removeCoupleRoomCallback(key: String) {
    coupleRoomCallbacks.remove(key)
  }

  fun notifyCoupleRoomCallbacks(roomInfo: CPRoomInfo?) {
    for ((_, value) in coupleRoomCallbacks) {
      viewModelScope.launch(Dispatchers.Main) {
        value.onResult(roomInfo)
      }
    }
  }

  /**
   * Dropping the registrations releases the listener objects held by the maps before the base
   * class finishes its own clearing.
   */
  override fun onClear() {
    cpTaskCallbacks.clear()
    cpStatusCallbacks.clear()
    cpCenterCallbacks.clear()
    coupleRoomCallbacks.clear()
    friendsIntimacyCallbacks.clear()
    giftCallbacks.clear()
    super.onClear()
  }
}
