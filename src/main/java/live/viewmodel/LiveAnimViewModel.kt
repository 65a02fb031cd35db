/*
 * Turns live-room callbacks for sent gifts, joining users, tacit gifts and lucky-box responses
 * into Bundles or objects, and publishes them through LiveData holders and shared flows for the UI
 * to animate. Room state such as the fast PK flag, the anchor uid and the broadcasting flag comes
 * from a LiveViewModel held in the application's ViewModelStore. Flows are emitted from
 * viewModelScope coroutines, so emitting never blocks the callback thread. After resetLiveData
 * swaps the holders, observers must subscribe to the new instances.
 */
package live.viewmodel

import JNI.pack.LiveRoomJNI
import android.os.Bundle
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.quavovo.hsing.HSingApplication
import com.quavovo.hsing.model.GiftResInfo
import com.quavovo.hsing.model.LGiftInfo
import com.quavovo.hsing.model.LRoomUserInfo
import com.quavovo.hsing.model.LuckyAward
import com.quavovo.hsing.model.TacitGiftInfo
import com.quavovo.hsing.room.live.bean.LGiftRecord
import com.quavovo.hsing.room.live.bean.LandMarkNotify
import com.quavovo.hsing.utils.cache.CachedResource
import com.quavovo.hsing.utils.ResourceDownloader
import com.quavovo.hsing.views.TacitAnimInfo
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import app.coroutines.LiveRoomListener
import org.json.JSONObject
import util.UidListParser
import app.util.AppConfig
import app.util.GiftTrackingHelper
import app.util.Logger

class LiveAnimViewModel : ViewModel(), LiveRoomListener {

    /**
     * Scoped to the application's store rather than this ViewModel's owner, so every screen sees
     * the same LiveViewModel, and it outlives this one.
     */
    private val liveViewModel: LiveViewModel by ViewModelLazy(
        LiveViewModel::class,
        { HSingApplication.getInstance().viewModelStore },
        { ViewModelProvider.NewInstanceFactory() }
    )

    var giftRecords = MutableLiveData<List<LGiftRecord>>()
        private set

    /**
     * With replay 0 and one buffer slot, a collector that subscribes later never sees earlier
     * awards. Once one value waits in the buffer, another emit suspends its coroutine until a
     * collector takes the first.
     */
    var luckyAwardsFlow = MutableSharedFlow<List<LuckyAward>>(0, 1, BufferOverflow.SUSPEND)
        private set

    var landMarkFlow = MutableSharedFlow<LandMarkNotify>(0, 1, BufferOverflow.SUSPEND)
        private set

    fun addLucyGiftAwardMsg(awards: List<LuckyAward>) {
        viewModelScope.launch {
            luckyAwardsFlow.emit(awards)
        }
    }

    fun addWorldTripGiftMsg(awards: LandMarkNotify) {
        viewModelScope.launch {
            landMarkFlow.emit(awards)
        }
    }

    var sendBundle = MutableLiveData<Bundle>()
        private set

    var currentAnim:TacitAnimInfo?=null

    /**
     * Each TacitAnimInfo is wrapped in a new CachedResource through its anim field before it is
     * emitted, and addTacitAnim is the only emitter here.
     */
    val tacitAnimFlow = MutableSharedFlow<CachedResource>(0, 1, BufferOverflow.SUSPEND)

    fun addTacitAnim(data: TacitAnimInfo) {
        viewModelScope.launch {
            val resource = CachedResource()
            resource.anim=data
            tacitAnimFlow.emit(resource)
        }
    }

    var normalAnim = MutableLiveData<Any?>()
        private set

    var carAnim = MutableLiveData<Any?>()
        private set

    var plainAnim = MutableLiveData<Any?>()
        private set
    var enterRoomInfo = MutableLiveData<LRoomUserInfo>()
        private set

    var luckyBoxResult = MutableLiveData<Bundle>()
        private set
    var giftBundle = MutableLiveData<Bundle>()
        private set
    var lastGiftId = MutableLiveData<Int?>()
        private set

    // Replaces the event holders with empty ones; lastGiftId and the flows are kept
    fun resetLiveData() {
        // Observers still attached to the old holders keep them and receive nothing more.
        giftRecords = MutableLiveData()
        sendBundle = MutableLiveData()
        normalAnim = MutableLiveData()
        carAnim = MutableLiveData()
        plainAnim = MutableLiveData()
        enterRoomInfo = MutableLiveData()
        luckyBoxResult = MutableLiveData()
        giftBundle = MutableLiveData()
    }

    override fun onLiveGiftSent(
        giftInfo: LGiftInfo?,
        from: LRoomUserInfo?,
        to: LRoomUserInfo?,
        multiCount: Int,
        confusedGiftList: List<LRoomUserInfo>?,
        jsonObject: JSONObject?
    ) {
        Logger.d(
            "LiveAnimViewModel", "onRoomGift $giftInfo $from $to $multiCount $confusedGiftList $jsonObject"
        )
        // optInt returns 0 for a missing key, and the elvis covers a null jsonObject, so every int
        // key is always present in the bundle.
        val bundle = Bundle().apply {
            putSerializable("from", from)
            putSerializable("to", to)
            putSerializable("gift", giftInfo)
            putInt("num", multiCount)
            putInt("special_flag", jsonObject?.optInt("special_flag") ?: 0)
            putInt("lucky_award", jsonObject?.optInt("lucky_award") ?: 0)
            putInt("friendship_type", jsonObject?.optInt("friendship_type") ?: 0)
            putInt("cpLevel", jsonObject?.optInt("cpLevel") ?: 0)
            putInt("cpSecret", jsonObject?.optInt("cpSecret") ?: 0)
            putInt("is_birthday", jsonObject?.optInt("is_birthday") ?: 0)
            putInt("poke",jsonObject?.optInt("poke")?:0)
        }

        // A gift whose id matches lastGiftId and was sent by the local user goes only to
        // giftBundle, with no sendType or isMeReceive. lastGiftId is set to 0 so the match fires
        // once. from!! is evaluated only when the ids match.
        if (lastGiftId.value == giftInfo?.id && LiveRoomJNI.getMyUid() == from!!.uid) {
            lastGiftId.value = 0
            giftBundle.value = bundle
            return
        }

        var isMeReceive = false
        // sendType is 0 when the multi-gift feature is off or fast PK is off. A non-empty
        // uid list gives 3 when is_multi is "1", else 4. Otherwise it is 1 for the anchor as
        // receiver and 2 for anyone else.
        if (AppConfig.isFeatureEnabled() && liveViewModel.fastPk) {
            val uidsJson = jsonObject?.optString("uids")
            val isMulti = jsonObject?.optString("is_multi")
            val uids = UidListParser.parse(uidsJson)

            // A non-empty uid list makes the local user a receiver if any listed uid equals the
            // app's uid.
            isMeReceive = if (!UidListParser.isEmpty(uids)) {
                bundle.putInt("sendType", if ("1" == isMulti) 3 else 4)
                uids.any { it == HSingApplication.getInstance().uid }
            } else {
                // The receiver is taken from `to` when there are no uids, otherwise from the first
                // uid. For example, with livingUid 100, to.uid 100 and no uids, sendType is 1 and
                // receiveUid is 100.
                val isAnchorReceive = if (uids.isNullOrEmpty()) {
                    to?.uid == liveViewModel.livingUid
                } else {
                    uids[0] == liveViewModel.livingUid
                }

                val receiveUid = if (isAnchorReceive) {
                    bundle.putInt("sendType", 1)
                    liveViewModel.livingUid
                } else {
                    bundle.putInt("sendType", 2)
                    // A null `to` with no uids gives 0, which matches the app's uid only if that
                    // uid is 0.
                    if (uids.isNullOrEmpty()) to?.uid ?: 0 else uids[0]
                }

                receiveUid == HSingApplication.getInstance().uid
            }

        }else{
            bundle.putInt("sendType", 0)
        }
        // isMeReceive stays false on the sendType 0 path.
        bundle.putBoolean("isMeReceive", isMeReceive)

        sendBundle.value = bundle
    }

    override fun onUserJoined(enterRoomInfo: LRoomUserInfo?, jsonObject: JSONObject?) {
        if (enterRoomInfo == null) {
            return
        }
        // True if the car or either variant (1 or 2) of the top effect is downloaded, or if any
        // status flag such as VIP, noble, guard, MVP, birthday, float window or CP entry is set.
        val enterEffect =
            ResourceDownloader.getInstance().isCarReady(enterRoomInfo.propers.car_id) ||
                    ResourceDownloader.getInstance()
                    .isEffectReady(enterRoomInfo.propers.liveTop1EffectId, 1) ||
                    ResourceDownloader.getInstance()
                        .isEffectReady(enterRoomInfo.propers.liveTop1EffectId, 2) ||
                    enterRoomInfo.isVip ||
                    enterRoomInfo.propers.is_noble ||
                    enterRoomInfo.propers.is_Guard ||
                    enterRoomInfo.propers.isMvp ||
                    enterRoomInfo.propers.is_birthday ||
                    enterRoomInfo.propers.hasFloatWindowId() ||
                    enterRoomInfo.propers.isShowCpEnterBay()

        // Nothing at all is published unless cooldown equals 1.
        val showAnim = enterRoomInfo.propers.cooldown == 1

        val bundleGift = ResourceDownloader.getInstance().getEffectRes(enterRoomInfo.propers.liveTop1EffectId,enterRoomInfo.middleHeadImg)
        val bundleCar = ResourceDownloader.getInstance().getCarRes(enterRoomInfo.propers.car_id,enterRoomInfo.middleHeadImg)
        // An effect resource always selects level 2, and the car level is used only when there is
        // none. For example, with no effect and car_level 1, normalAnim receives the car resource.
        val level = if (bundleGift == null) enterRoomInfo.propers.car_level else 2
        // The effect resource wins over the car resource when both exist.
        val bundle = bundleGift?:bundleCar
        // A GiftResInfo needs both a path and a file name, while a CachedResource needs only a
        // path. Any other type, or null, shows no animation.
        val showMc = if(bundle is GiftResInfo){
            !TextUtils.isEmpty(bundle.path) && !TextUtils.isEmpty(bundle.fileName)
        } else if(bundle is CachedResource){
            !TextUtils.isEmpty(bundle.path)
        } else false

        // The join info and the animation are published independently, so one join may set both.
        if (enterEffect && showAnim) {
            this.enterRoomInfo.value = enterRoomInfo
        }

        if (showMc && showAnim) {
            // Levels outside 0 to 2 publish no animation.
            when (level) {
                0 -> plainAnim.value = bundle
                1 -> normalAnim.value = bundle
                2 -> carAnim.value = bundle
            }
        }
    }

    override fun onTacitGiftsSent(
        result: Int,
        giftBagCount: Int,
        sentGiftList: List<TacitGiftInfo>?,
        giftId: Int,
        jsonObject: JSONObject?
    ) {
        super.onTacitGiftsSent(result, giftBagCount, sentGiftList, giftId, jsonObject)
        // A null list, or a giftId of 0, ends the call with nothing emitted.
        sentGiftList?:return
        if(giftId==0)
            return
        val liveNick = jsonObject?.optString("nick")
        val liveAvatar = jsonObject?.optString("avatar")
        val point = jsonObject?.optInt("refund")
        var tacitGift:TacitGiftInfo ?= null
        var pos = 0
        var maxCoins = 0
        // If several entries share giftId, the last one and its index win. maxCoins covers all
        // entries and starts at 0.
        sentGiftList.forEachIndexed { index, tacitGiftInfo ->
            if(tacitGiftInfo.id==giftId){
                tacitGift = tacitGiftInfo
                pos = index
            }
            maxCoins = Math.max(maxCoins,tacitGiftInfo.totalPrice)
        }
        tacitGift?:return;
        // 礼物特效
        if (!liveViewModel.broadcasting) {
            // The boolean is true when the chosen gift is cheaper than the priciest entry. For
            // example, with prices 10 and 30 and the chosen gift at index 0, pos is 0 and the flag
            // is true.
            addTacitAnim(
              TacitAnimInfo.Normal(
                  result,point?:0,pos,tacitGift!!.totalPrice < maxCoins,tacitGift!!.giftImage?:"",
                  tacitGift!!.giftNum))
        }
        // 主播播报
        if (!liveViewModel.broadcasting && tacitGift!!.totalPrice == maxCoins) {
            // The anchor broadcast is added only when the chosen gift ties the highest price, so
            // in that case both Normal and Anchor are emitted.
            addTacitAnim(TacitAnimInfo.Anchor(liveViewModel.livingUserInfo?.nick?:"",
                liveViewModel.livingUserInfo?.avatar?:"",
                liveNick?:"",
                liveAvatar?:""))
        }
    }

    override fun onLiveTwoDataEvent(
        result: Int,
        error: String?,
        rewards: JSONObject?,
        jsonObject: JSONObject?
    ) {
        super.onLiveTwoDataEvent(result, error, rewards, jsonObject)
        // Any result other than 200 is tracked before the lucky-box bundle is built.
        if (result != 200){

            var toUid = jsonObject?.optString("to_uid")
            val giftId = jsonObject?.optInt("gift_id")
            // optString gives an empty string for a missing key. An empty to_uid, or one starting
            // with "0", falls back to the raw uids string.
            if (toUid.isNullOrEmpty() || toUid.startsWith("0")) {
                toUid = jsonObject?.optString("uids")
            }
            GiftTrackingHelper.trackGiftResult(
                toUid.toString(),
                giftId.toString(),
                "3",
                if (result == 10022) {
                    "金币不足"
                } else {
                    result.toString()
                }
            )
        }

        Logger.i("LiveAnimViewModel", "onLuckyBoxRsp $result $error $rewards $jsonObject")
        // Built for every result, including 200, so observers receive failures as well as rewards.
        val bundle = Bundle().apply {
            putInt("rescode", result)
            putString("reason", error)
            rewards?.let{
                // With a non-null rewards object, getInt and getString throw JSONException if id
                // or url is missing.
                putInt("id",it.getInt("id"))
                putString("gift",it.getString("url"))
            }
        }
        luckyBoxResult.value = bundle

    }
}
