/*
 * Manages a live-room gift wish list. It pages through the gifts that can be wished for, loads the
 * wish list for the own room or a chosen room, and creates, deletes, resets and saves wishes
 * through requests to ApiConfig.BASE_URL that differ only by their "action" field. Each request
 * runs in viewModelScope and reports through a LiveData with postValue, using null, false or
 * Integer.MIN_VALUE for failure. The mutable `wishes` list is the shared local copy: non-empty
 * fetches replace it, creation prepends to it, deletion removes from it, and onLiveGiftSent adds
 * received gift counts to it. A reset only sets resetPending once the server accepts it, and
 * handleResetResult must then be called to clear that flag and publish the outcome.
 */
package live.viewmodel

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.coroutines.LiveRoomListener
import app.util.Analytics
import app.util.ApiConfig
import app.util.JsonUtils
import app.util.Logger
import hl.BaseViewModel.Companion.HttpResult as ApiResponse2
import hl.BaseViewModel
import com.google.gson.reflect.TypeToken
import com.hou.ev.R
import com.quavovo.hsing.HSingApplication
import com.quavovo.hsing.mvvm.net.ApiResponse
import com.quavovo.hsing.model.FriendsSongMenuGiftItem
import com.quavovo.hsing.model.GiftWish
import com.quavovo.hsing.model.LGiftInfo
import com.quavovo.hsing.model.LRoomUserInfo
import com.quavovo.hsing.utils.cache.CachedResource
import com.quavovo.hsing.views.ToastHelper
import net.HttpClient
import JNI.pack.LiveRoomJNI
import kotlinx.coroutines.launch
import live.entry.LiveRoomEntry
import org.json.JSONObject

/** 许愿单 ViewModel */
class WishBillViewModel: BaseViewModel(), LiveRoomListener {

    /** 礼物列表加载完成 */
    val giftPage = MutableLiveData<List<FriendsSongMenuGiftItem>?>()

    /** 礼物列表是否加载完成 */
    val finished = MutableLiveData<Boolean?>()

    /** 许愿单(本地数据管理) */
    val wishes: MutableList<GiftWish> = mutableListOf()

    /** 新增礼物结果 */
    val giftAdded = MutableLiveData<FriendsSongMenuGiftItem?>()

    /** 删除许愿单结果(成功/失败) */
    val deleteResult = MutableLiveData<Int>()

    /** 保存愿望单结果 */
    val saveResult = MutableLiveData<Boolean?>()

    /** 获取房间许愿单 */
    val bannerWishes = MutableLiveData<List<GiftWish>?>()

    /** 按房间获取的许愿单 */
    val ownWishes = MutableLiveData<List<GiftWish>?>()

    /** 当前许愿单列表 */
    val wishListData = MutableLiveData<List<GiftWish>>()

    /** The animation of a wish bill the room shows. */
    val wishBillLiveData = MutableLiveData<com.quavovo.hsing.utils.cache.CachedResource?>()

    /** 许愿单新建结果 */
    val wishCreated = MutableLiveData<GiftWish?>()

    /** 是否已保存许愿单 */
    var hasWishList = false

    /** 已请求重置许愿单 */
    var resetPending = false

    /** 重置愿望单结果 */
    val resetResult = MutableLiveData<Boolean?>()

    val itemSelection = MutableLiveData<CachedResource?>()

    /** 页码  */
    var page = 1

    /** 当前要获取愿望单的房间ID  */
    private var roomId = 0

    /**创建结果*/
    val createResult = MutableLiveData<Boolean?>()

    //region[刷新许愿单数据]
    fun setWishes(wishes: List<GiftWish>) {
        // Clears and refills the existing list instead of replacing the field. The value posted to
        // wishListData is that same list object, so later changes made by other methods show up in
        // what observers already hold.
        this.wishes.clear()
        this.wishes.addAll(wishes)
        wishListData.postValue(this.wishes)
    }

    //endregion

    //region[重置后同步礼物数量]
    private fun syncGiftNum(wishes: List<GiftWish>?) {
        // Null or empty input does nothing. Otherwise every wish gets gift_num set equal to
        // gift_total. For example, a wish at 3 of 10 becomes 10 of 10.
        if (wishes.isNullOrEmpty()) return
        val size = wishes.size
        for (i in 0 until size) {
            wishes[i].gift_num = wishes[i].gift_total
        }
    }
    //endregion

    //region[礼物添加到愿望清单]
    fun tryAddGift(gift: FriendsSongMenuGiftItem): Boolean {
        // Compares each wish's gift_id with the gift's mId and returns false at the first match
        // without posting anything. For example, if wishes holds gift_id 5, a gift with mId 5 is
        // refused. On true the gift is only posted to giftAdded and is not put into wishes.
        val size = wishes.size
        (0 until size).forEach { i ->
            if (wishes[i].gift_id == gift.mId) return false
        }
        giftAdded.postValue(gift)
        return true
    }
    //endregion

    // region[获取礼物列表]
    fun requestWishGifts() {
        // Requests one page of 20 gifts using the current `page` value. The page counter moves
        // forward only after a page parses fully, so calling this again after a failure asks for
        // the same page.
        viewModelScope.launch {
            val map = HashMap<String, Any>().apply {
                put("action", "LiveWish.getWishGiftList")
                put("uid", HSingApplication.getContext().uid)
                put("token", HSingApplication.getContext().token)
                put("page", page)
                put("size", 20)
            }
            // The result is parsed directly without checking a success flag first. Any unreadable
            // body or missing field drops into the catch below.
            val response = BaseViewModel.requestHttpResult(
                ApiConfig.BASE_URL, HttpClient.HttpMethod.POST, map
            ) as ApiResponse2

            try {
                val jsonObject = JSONObject(response.body)
                val data = JsonUtils.getData(jsonObject)
                // Only the value 1 means the last page has been reached. Any other integer posts
                // false.
                val finishedFlag = data.getJSONObject("page_info").getInt("finished")
                finished.postValue(finishedFlag == 1)
                val array = data.getJSONArray("list")
                val items = ArrayList<FriendsSongMenuGiftItem>()
                val size = array.length()
                (0 until size).forEach { i ->
                    items.add(
                        FriendsSongMenuGiftItem.parseFriendsSongMenuGiftItemFromJson(
                            array.getJSONObject(i)
                        )
                    )
                }
                giftPage.postValue(items)
                page++
            } catch (e: Exception) {
                // On failure both LiveData values get null. An empty but valid page still posts an
                // empty list, so observers can tell the two cases apart.
                giftPage.postValue(null)
                finished.postValue(null)
            }
        }
    }
    //endregion

    //region[删除许愿单]
    fun requestDeleteWish(
        giftID: Int
    ) {
        // Sends the wish's gift id with the own uid as the room id. On success deleteResult
        // receives that giftID. Every failure path posts Integer.MIN_VALUE, so observers detect
        // failure by comparing the posted value with the id they asked to delete.
        viewModelScope.launch {
            val map = HashMap<String, Any>().apply {
                put(
                    "action", "LiveWish.deleteWish"
                )
                put(
                    "uid", HSingApplication.getContext().uid
                )
                put(
                    "token", HSingApplication.getContext().token
                )
                put(
                    "wish_gift_id", giftID
                )
                put("rid", HSingApplication.getContext().uid)
            }
            val response = BaseViewModel.requestHttpResult(
                ApiConfig.BASE_URL, HttpClient.HttpMethod.POST, map
            ) as ApiResponse2
            if (response.isSuccess()) {
                try {
                    val result = JSONObject(response.body)
                    val msg = JsonUtils.getMessage(result)
                    // The message is checked first. A non-empty message is shown as a toast and
                    // counts as failure even if the success flag is set, so a delete succeeds only
                    // with an empty message and a true success flag.
                    if (TextUtils.isEmpty(msg)) {
                        if (JsonUtils.isSuccess(result)) {
                            // The result is posted before the local list changes. After that only
                            // the first wish with a matching gift_id is removed.
                            deleteResult.postValue(giftID)
                            var i = 0
                            val size = wishes.size
                            while (i < size) {
                                if (giftID == wishes[i].gift_id) {
                                    wishes.removeAt(i)
                                    break
                                }
                                i++
                            }
                        } else {
                            deleteResult.postValue(Integer.MIN_VALUE)
                        }
                    } else {
                        ToastHelper.show(HSingApplication.getContext(), msg)
                        deleteResult.postValue(Integer.MIN_VALUE)
                    }
                } catch (e: Exception) {
                    deleteResult.postValue(Integer.MIN_VALUE)
                }
            } else {
                deleteResult.postValue(
                    Integer.MIN_VALUE
                )
            }
        }
    }
    //endregion

    //region[获取房间的许愿单]
    fun requestWishBill() {
        // Loads the own room's wish list with GET, deserialized as List<GiftWish> through a
        // TypeToken. A data error posts null to bannerWishes.
        viewModelScope.launch {
            val map = HashMap<String, Any>().apply {
                put("action", "LiveWish.getWishList")
                put("uid", HSingApplication.getContext().uid)
                put("token", HSingApplication.getContext().token)
                put("rid", HSingApplication.getContext().uid)
            }

            val response = BaseViewModel.request<List<GiftWish>>(
                ApiConfig.BASE_URL,
                HttpClient.HttpMethod.GET, map,
                object : TypeToken<List<GiftWish>>() {}.type
            ) as ApiResponse

            if (response.isDataError) {
               bannerWishes.postValue(null)
            } else {
                val wish = response.response_data as List<GiftWish>?
                bannerWishes.postValue(wish)
                // bannerWishes still receives a null or empty result, but the local list is only
                // replaced when the result has entries. Otherwise the earlier wishes stay in
                // place.
                if (wish.isNullOrEmpty()) return@launch
                wishes.clear()
                wishes.addAll(wish)
            }
        }
    }

    /**点位统计*/

    fun reportPreviewStream() {
        // hasWishList is only set to true by a successful saveWishBill, so this reports false
        // until a save in this ViewModel succeeds.
        val map = hashMapOf<String, Any>().apply {
            put("is_have_wish_list", hasWishList)
        }
        Logger.debug(
            "wishBillReport", "live_preview_stream_click\n$map"
        )
        Analytics.reportEvent("live_preview_stream_click", map)
    }

    /**
     * Sends any event name with is_live taken from whether the current user is the anchor, and
     * logs the same map under the "wishBillReport" tag.
     */
    fun reportWishBillEvent(event: String) {
        val map = hashMapOf<String, Any>().apply {
            put("is_live", LiveRoomEntry.getInstance().isSelfAnchor())
        }
        Logger.debug(
            "wishBillReport", "$event\n$map"
        )
        Analytics.reportEvent(event, map)
    }

    /**
     * Sends the fixed finish-click event with the anchor flag and whether the list was submitted.
     */
    fun reportWishSettingFinish(isSubmit:Boolean){
        val map = hashMapOf<String, Any>().apply {
            put("is_live", LiveRoomEntry.getInstance().isSelfAnchor())
            put("is_wish_list_submit",isSubmit)
        }
        Logger.debug(
            "wishBillReport", "wish_list_setting_finish_click\n$map"
        )
        Analytics.reportEvent("wish_list_setting_finish_click", map)
    }
    //endregion

    //region[获取指定房间的许愿单]
    fun requestBannerWishBill(
        rid: Int = 0
    ) {
        // Chooses the room before sending the request. A positive rid is used as given. Otherwise,
        // inside a live room the id comes from LiveRoomJNI.b() when that returns non-null, and the
        // previous roomId stays if it returns null. Outside a live room the own uid is used. For
        // example, rid = 0 outside a room sets roomId to the own uid. The stored roomId also
        // decides whether isWishEditable checks resetPending.
        viewModelScope.launch {
            val map = HashMap<String, Any>().apply {
                put("action", "LiveWish.getWishListByUser")
                put("uid", HSingApplication.getContext().uid)
                put("token", HSingApplication.getContext().token)
            }
            if (rid > 0) {
                roomId = rid
            } else {
                if (LiveRoomEntry.getInstance().isInLiveRoom()) {
                    val roomInfo = LiveRoomJNI.b()
                    if (roomInfo != null) {
                        roomId = roomInfo.getRoomId()
                    }
                } else {
                    roomId = HSingApplication.getContext().uid
                }
            }

            // rid is added after the room is chosen, because it depends on the branch above.
            map["rid"] = roomId
            val response = BaseViewModel.request<List<GiftWish>>(
                ApiConfig.BASE_URL,
                HttpClient.HttpMethod.GET, map,
                object : TypeToken<List<GiftWish>>() {}.type
            ) as ApiResponse
            if (response.isDataError) {
                ownWishes.postValue(null)
            } else {
                val wish = response.response_data as List<GiftWish>?
                ownWishes.postValue(wish)
                // As in requestWishBill, ownWishes gets the raw result, and only a non-empty list
                // replaces the local wishes.
                if (wish.isNullOrEmpty()) return@launch
                wishes.clear()
                wishes.addAll(wish)
            }
        }
    }
    //endregion

    //region[将用户的许愿单保存至房间]
    fun requestCreateWish(
        giftWish: GiftWish
    ) {

        // An empty thanks text is filled on the GiftWish object with the default resource string
        // and is left out of the request. A non-empty one is sent as wish_thx.
        viewModelScope.launch {
            val map = HashMap<String, Any>().apply {
                put(
                    "action", "LiveWish.createWish"
                )
                put(
                    "uid", HSingApplication.getContext().uid
                )
                put(
                    "token", HSingApplication.getContext().token
                )
                put(
                    "wish_gift_id", giftWish.gift_id
                )
                put(
                    "wish_gift_total", giftWish.gift_total
                )
                if (TextUtils.isEmpty(giftWish.wish_thx)) {
                    giftWish.wish_thx = HSingApplication.getResString(R.string.thanks_for_send_gift_to_my_wish)
                } else {
                    put("wish_thx", giftWish.wish_thx)
                }
                put("rid", HSingApplication.getContext().uid)
            }

            val response = BaseViewModel.requestHttpResult(
                ApiConfig.BASE_URL, HttpClient.HttpMethod.POST, map
            ) as ApiResponse2
            if (response.isSuccess()) {
                try {
                    val result = JSONObject(response.body)
                    val bool = JsonUtils.isSuccess(result)
                    // createResult is posted before the local list changes, then a successful wish
                    // is put at index 0 and posted to wishCreated.
                    createResult.postValue(bool)
                    if (bool) {
                        wishes.add(index = 0, element = giftWish)
                        wishCreated.postValue(giftWish)
                    } else {
                        // When creation fails, the server message is shown only if it is
                        // non-empty. createResult has already received false.
                        val errorMsg = JsonUtils.getMessage(result)
                        if (errorMsg?.isNotEmpty() == true) {
                            ToastHelper.show(HSingApplication.getContext(), errorMsg)
                        }
                    }
                } catch (e: Exception) {
                    createResult.postValue(false)
                }
            } else {
                createResult.postValue(false)
            }
        }
    }
    //endregion

    //region[处理重置结果]
    fun handleResetResult(isSuc: Boolean?) {
        // Clears the pending flag whatever the outcome. Only an explicit true brings gift_num up
        // to gift_total and republishes the list. A null or false result is passed on as it is.
        this.resetPending = false
        if (isSuc == true) {
            syncGiftNum(wishes)
            wishListData.postValue(wishes)
        }
        resetResult.postValue(isSuc)
    }
    //endregion

    //region[重置许愿单]
    fun resetWishBill() {
        // Asks the server to reset the own room's wish list.
        viewModelScope.launch {
            val map = HashMap<String, Any>().apply {
                put("action", "LiveWish.resetWish")
                put("uid", HSingApplication.getContext().uid)
                put("token", HSingApplication.getContext().token)
                put("rid", HSingApplication.getContext().uid)
            }

            val response = BaseViewModel.requestHttpResult(
                ApiConfig.BASE_URL, HttpClient.HttpMethod.POST, map
            ) as ApiResponse2
            if (response.isSuccess()) {
                try {
                    val result = JSONObject(response.body)
                    val msg = JsonUtils.getMessage(result)
                    if (!msg.isNullOrEmpty()) {
                        // A non-empty message is shown as a toast. No resetResult is posted and
                        // resetPending is left unchanged in this case.
                        ToastHelper.show(HSingApplication.getContext(), msg)
                    } else {
                        // Only marks the reset as pending; no result is posted here, and
                        // handleResetResult is what clears the flag and publishes the outcome. A
                        // failed request or a bad body posts false to resetResult.
                        resetPending = true
                    }
                } catch (e: Exception) {
                    // A body that cannot be parsed posts false.
                    resetResult.postValue(false)
                }
            } else {
                resetResult.postValue(false)
            }
        }
    }
    //endregion

    //region[保存愿望单]
    fun saveWishBill(
        saveState: Int
    ) {
        // saveState is sent unchanged as the "type" field of the request.
        viewModelScope.launch {
            val map = HashMap<String, Any>().apply {
                put("action", "LiveWish.upWish")
                put("uid", HSingApplication.getContext().uid)
                put("token", HSingApplication.getContext().token)
                put("rid", HSingApplication.getContext().uid)
                put("type", saveState)
            }

            val response = BaseViewModel.requestHttpResult(
                ApiConfig.BASE_URL, HttpClient.HttpMethod.POST, map
            ) as ApiResponse2

            if (response.isSuccess()) {
                try {
                    val result = JSONObject(response.body)
                    val bool = JsonUtils.isSuccess(result)
                    val msg = JsonUtils.getMessage(result)
                    // A non-empty message means failure even when the success flag is true. True
                    // is posted only with an empty message and a true flag.
                    if (msg?.isNotEmpty() == true) {
                        ToastHelper.show(HSingApplication.getContext(), msg)
                        saveResult.postValue(false)
                    } else {
                        if (bool) {
                            saveResult.postValue(true)
                            // Set after posting, and read by reportPreviewStream.
                            hasWishList = true
                        } else {
                            saveResult.postValue(false)
                        }
                    }
                } catch (e: Exception) {
                    saveResult.postValue(false)
                }
            } else {
                saveResult.postValue(false)
            }
        }
    }
    //endregion

    //region[房间礼物接收统计]
    private fun isWishEditable(): Boolean =
        if (roomId == HSingApplication.getContext().uid) resetPending else true

    /**
     * Runs the inherited handling first. After that, gifts with no recipient, or for anyone other
     * than the LiveViewModel's livingUid, are ignored.
     */
    override fun onLiveGiftSent(
        giftinfo: LGiftInfo?,
        fromuser: LRoomUserInfo?,
        touser: LRoomUserInfo?,
        giftnum: Int,
        listuserinfo: List<LRoomUserInfo>?,
        data: JSONObject?
    ) {
        super.onLiveGiftSent(giftinfo, fromuser, touser, giftnum, listuserinfo, data)
        if (touser == null) {
            return
        }
        //主播接收的礼物
        if (touser.uid == viewModel.livingUid) {
            // A missing gift info gives id 0, so it only matches a wish whose gift_id is 0.
            val giftId = giftinfo?.id ?: 0
            // When roomId is the own uid, gifts are counted only while resetPending is true. For
            // any other room they are always counted.
            if (isWishEditable()) {
                for (i in wishes.indices) {
                    val wish = wishes[i]
                    if (giftId == wish.gift_id) {
                        // Stops at the first wish with this gift id. The count grows only while it
                        // is below the total, but the whole giftnum is added, so it can go past
                        // the total. For example, 8 of 10 plus 5 gives 13.
                        if (wish.gift_num < wish.gift_total) {
                            val wishItem: GiftWish = wishes[i]
                            wishItem.gift_num += giftnum
                            wishListData.postValue(wishes)
                        }
                        break
                    }
                }

            }
        }
    }

    /**
     * Resolved lazily on first access, from the application's ViewModelStore. This makes it one
     * LiveViewModel instance shared with everything else that uses that store, rather than one
     * tied to a screen.
     */
    private val viewModel: LiveViewModel by ViewModelLazy(
        LiveViewModel::class,
        { HSingApplication.getContext().viewModelStore },
        { ViewModelProvider.AndroidViewModelFactory.getInstance(HSingApplication.getContext()) }
    )
    //endregion
}
