/*
 * A FrameLayout that takes gift, car-entry, lucky-award, landmark, PK and wish-bill events from
 * shared view models and plays them through one GiftAnimManager. The manager is pointed at the
 * svga, mp4 or bundle child views of the inflated binding just before each enqueue or play.
 * onFinishInflate inflates the binding and runs setupAnimView, which creates the handler, installs
 * the exit-time filter and registers for event bus ids -11 and 6402. onAttachedToWindow binds the
 * observers once. Received gift bundles go through handleGiftBundle, which picks a spine, cached
 * or batch-send animation and then updates the LiveShowGift overlay. onDetachedFromWindow releases
 * the manager, router and handler and unregisters from the bus.
 */
package com.quavovo.hsing.room.live.views

import JNI.pack.LiveRoomJNI
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.lifecycleScope
import com.hou.ev.R
import com.quavovo.hsing.HSingApplication
import com.quavovo.hsing.model.GiftResInfo
import com.quavovo.hsing.model.LGiftInfo
import com.quavovo.hsing.model.LRoomUserInfo
import com.quavovo.hsing.model.WorldTripEffect
import com.quavovo.hsing.utils.FuToolManager
import com.quavovo.hsing.utils.GiftAnimManager
import com.quavovo.hsing.utils.cache.CachedResource
import com.quavovo.hsing.utils.GiftManager
import com.quavovo.hsing.utils.ResourceCacheManager
import com.quavovo.hsing.views.LiveShowGift
import com.quavovo.hsing.views.TacitAnimInfo
import com.quavovo.hsing.views.TacitAnimView
import com.quavovo.hsing.views.ToastHelper
import common.AppHelper
import databinding.LiveAnimLayoutBinding
import app.event.EventBus
import kotlinx.coroutines.launch
import app.coroutines.AppViewModelStoreSupplier
import app.coroutines.LiveDialogHelperProvider
import app.coroutines.SharedViewModelFactorySupplier
import app.coroutines.ViewUtils
import app.util.ActivityLauncher
import app.util.Logger
import app.util.GiftResManager
import util.LevelRouter
import app.util.ResourceDownloader
import app.util.StringFormatter
import app.util.ResourceProvider
import live.viewmodel.LiveAnimViewModel
import live.viewmodel.LiveMsgViewModel
import live.viewmodel.LiveRoomEventHandler
import live.viewmodel.LiveViewModel
import viewmodel.LivePkViewModel
import live.viewmodel.ProgressViewModel
import live.viewmodel.TaskViewModel
import live.viewmodel.WishBillViewModel

/**
 * Implements Handler.Callback so that what-13 messages come back as gift bundles, and
 * EventBus.EventListener for the -11 and 6402 events registered in setupAnimView.
 */
class LiveAnimLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr), Handler.Callback, EventBus.EventListener {
    private lateinit var binding: LiveAnimLayoutBinding
    /**
     * Stays null until setupAnimView runs and is set back to null on detach; onAttachedToWindow
     * reads the null as the signal to run setup again.
     */
    var mHandler: Handler? = null
    /** Gift overlay container. */
    private var showGiftLayout: LiveShowGift? = null
    /** Currently-playing gift for PK svga. */
    private var currentGift: CachedResource? = null
    /**
     * Each view model is created lazily on first access, taken from the store given by
     * AppViewModelStoreSupplier and built by the shared factory supplier.
     */
    private val liveAnimViewModel by ViewModelLazy(
        LiveAnimViewModel::class,
        AppViewModelStoreSupplier.INSTANCE,
        SharedViewModelFactorySupplier.INSTANCE,
    )
    private val pkViewModel by ViewModelLazy(
        LivePkViewModel::class,
        AppViewModelStoreSupplier.INSTANCE,
        SharedViewModelFactorySupplier.INSTANCE,
    )
    private val nationViewModel by ViewModelLazy(
        ProgressViewModel::class,
        AppViewModelStoreSupplier.INSTANCE,
        SharedViewModelFactorySupplier.INSTANCE,
    )
    private val liveDialogViewModel by ViewModelLazy(
        TaskViewModel::class,
        AppViewModelStoreSupplier.INSTANCE,
        SharedViewModelFactorySupplier.INSTANCE,
    )
    private val mLiveViewModel by ViewModelLazy(
        LiveViewModel::class,
        AppViewModelStoreSupplier.INSTANCE,
        SharedViewModelFactorySupplier.INSTANCE
    )
    /**
     * Supplies fuToolLiveData and pkStateLiveData, which both drive FuToolManager.
     */
    private val mFUToolsViewModel by ViewModelLazy(
        LiveRoomEventHandler::class,
        AppViewModelStoreSupplier.INSTANCE,
        SharedViewModelFactorySupplier.INSTANCE
    )

    private val wishBillViewModel by ViewModelLazy(
        WishBillViewModel::class,
        AppViewModelStoreSupplier.INSTANCE,
        SharedViewModelFactorySupplier.INSTANCE
    )
    private val liveMsgViewModel by ViewModelLazy(
        LiveMsgViewModel::class,
        AppViewModelStoreSupplier.INSTANCE,
        SharedViewModelFactorySupplier.INSTANCE
    )

    /**
     * Set on the first bindViewModels call and never cleared, so observers and collectors are
     * registered only once per instance, even across detach and reattach.
     */
    private var started=false
    /**
     * Built on the first tacitAnimFlow emission and kept as a child view after that.
     */
    private var tacitAnimView:TacitAnimView?=null
    /**
     * Queues and plays the gift animations.
     */
    private val animManager = GiftAnimManager()

    // -------------------------
    // viewmodel
    // -------------------------
    private fun bindViewModels() {
        // A second call returns at once, so repeated attaches do not add duplicate observers.
        if(started)return
        started=true
        // Runs in the lifecycleScope of the owner found for this view. Each collect suspends until
        // the scope ends, so every flow gets its own child launch to be collected at the same
        // time.
        ViewUtils.findLifecycleOwner(this).lifecycleScope.launch {
            launch {
                liveAnimViewModel.tacitAnimFlow.collect {
                    if(tacitAnimView ==null) {
                        tacitAnimView = TacitAnimView(context)
                        // opens the gift dialog when the own gift is clicked
                        tacitAnimView?.onClick = {
                            when (it) {
                                is TacitAnimInfo.Gift -> {
                                    // Without braces this if guards only the next line, so clicks
                                    // on other users' gifts do nothing.
                                    if(it.uid== AppHelper.currentUserId())
                                    LiveDialogHelperProvider.getLiveDialogHelper().showGiftDialog(it.giftInfo)
                                }
                                else -> {}
                            }
                        }
                        // The tacit view fills the layout. It is created on the first emission
                        // and reused after that.
                        addView(tacitAnimView, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
                        animManager.attachTacit(tacitAnimView)
                    }
                    // Every emission, the first included, goes straight to play, while most other
                    // sources here use enqueue.
                    animManager.play(it, true)
                }
            }
            launch {
                // Each emission is a list. Every award with a non-empty effect_id becomes its own
                // CachedResource in the queue, and awards with a null or empty effect_id are
                // skipped.
                liveAnimViewModel.luckyAwardsFlow.collect { luckies->
                    //幸运礼物
                    animManager.attachSvga(binding.svgaView)
                    animManager.attachMp4(binding.mp4View)
                    animManager.attachBundle(binding.bundleView)
                    var cr: CachedResource
                    for (luck in luckies) {
                        if (!luck.effect_id.isNullOrEmpty()) {
                            cr = CachedResource()
                            cr.path = GiftManager.getInstance().findLuckyEffect(luck.effect_id)?.local_path
                            when {
                                // "svga" is tested first, so a path with both substrings plays as
                                // svga. For example, ".../lucky.MP4" is lowercased, matches "mp4"
                                // and gets type "mp4". A path with neither substring, or a null
                                // path, leaves type unset.
                                cr.path?.lowercase()?.contains("svga") == true -> cr.type = "svga"
                                cr.path?.lowercase()?.contains("mp4") == true -> cr.type = "mp4"
                            }
                            cr.luckyAward = luck
                            animManager.enqueue(cr)
                        }

                    }
                }
            }
            launch {
                liveAnimViewModel.landMarkFlow.collect {
                    animManager.attachSvga(binding.svgaView)
                    animManager.attachMp4(binding.mp4View)
                    // Landmark events with an empty effect are dropped, and a missing user or
                    // anchor gives uid 0.
                    if (it.effect.isNotEmpty()) {
                        val cr = CachedResource()
                        val tripEffect=GiftManager.getInstance().getWorldTripEffect(WorldTripEffect(it.effect))
                        cr.path = tripEffect?.localPath
                        cr.fromUid = it.user?.uid?:0
                        cr.toUid = it.anchor?.uid?:0
                        cr.put("user1", "${it.user?.headImg}_small")
                        cr.put("user2", "${it.anchor?.headImg}_small")
                        // The content text is the round-trip string resource filled with the place
                        // and count of the event.
                        cr.put(
                            "content",
                            StringFormatter.format(
                                    AppHelper.getText(R.string.accumulative_round_trip_count),
                                    it.place,
                                    it.num
                                )
                        )
                        if(cr.path?.lowercase()?.contains("svga") == true) cr.type = "svga"
                        else if (cr.path?.lowercase()?.contains("mp4") == true) cr.type = "mp4"
                        animManager.enqueue(cr)
                    }
                }
            }
        }

        // No view is attached here before play.
        nationViewModel.progressState.observe(ViewUtils.findLifecycleOwner(this)) {
            animManager.play(it, true)
        }

        // -------------------------
        // paid gifts,banner msg,pk gifts
        // -------------------------
        liveMsgViewModel.msgItemLiveData.observe(ViewUtils.findLifecycleOwner(this)) {
            // While the room is exiting, and for items with no gift type, nothing is queued.
            if(mLiveViewModel.exiting)return@observe
            val type = it.gift?.type ?: return@observe
            // Any type other than "svga" is sent to the mp4 view.
            when (type) {
                "svga" -> animManager.attachSvga(binding.svgaView)
                else -> animManager.attachMp4(binding.mp4View)
            }
            animManager.enqueue(it.gift)
        }
        pkViewModel.pkGiftLiveData.observe(ViewUtils.findLifecycleOwner(this)) {
            // A shown PK gift is displayed by FuToolManager and kept in currentGift so the
            // PK-state observer can show it again; any other PK gift is queued.
            if (it.isShow) {
                FuToolManager.getInstance().showSvga(it)
                currentGift = it
            } else {
                animManager.enqueue(it)
            }
        }
        pkViewModel.pkCountLiveData.observe(ViewUtils.findLifecycleOwner(this)) {
            // Once PK is no longer running, a count update clears the overlay and forgets the kept
            // gift.
            if(!pkViewModel.isPkRunning){
                FuToolManager.getInstance().clear()
                currentGift=null
            }
        }
        liveAnimViewModel.giftBundle.observe(ViewUtils.findLifecycleOwner(this)
        ) {
            handleGiftBundle(it)
        }
        liveAnimViewModel.normalAnim.observe(ViewUtils.findLifecycleOwner(this)) {
            // Normal and car animations play in the nested highCarLayout and superCarLayout views,
            // not in the top-level svga and mp4 views.
            animManager.attachSvga(binding.highCarLayout.svgaView)
            animManager.attachMp4(binding.highCarLayout.mp4View)
            animManager.play(it, true)
        }
        liveAnimViewModel.carAnim.observe(ViewUtils.findLifecycleOwner(this)) {
            animManager.attachSvga(binding.superCarLayout.svgaView)
            animManager.attachMp4(binding.superCarLayout.mp4View)
            animManager.play(it, true)
        }
        liveAnimViewModel.plainAnim.observe(ViewUtils.findLifecycleOwner(this)) {
            if (it != null) {
                binding.normalCarView.playAnim(it)
            }
        }
        // -------------------------
        // entering user's car effect
        // -------------------------
        liveAnimViewModel.enterRoomInfo.observe(ViewUtils.findLifecycleOwner(this)) {
            // A positive liveTop1EffectId forces the SUPER level whatever car_level is. For
            // example, liveTop1EffectId 3 with a NORMAL car_level plays in superCarLayout. A level
            // that matches none of the three codes shows nothing.
            val carLevel = if(it.propers.liveTop1EffectId>0)LevelRouter.CarLevel.SUPER.code() else  it.propers.car_level
            if(carLevel == LevelRouter.CarLevel.NORMAL.code()){
                // The normal view is set up with the router again on every entry. High and super
                // instead attach the router to their enterView and let it play.
                binding.normalCarView.setup(levelRouter,LevelRouter.EnterScene.L_ROOM)
                binding.normalCarView.showEnter(it)
            }else if(carLevel == LevelRouter.CarLevel.HIGH.code()){
                levelRouter.attachView(binding.highCarLayout.enterView)
                levelRouter.play(it)
            }else if(carLevel == LevelRouter.CarLevel.SUPER.code()){
                levelRouter.attachView(binding.superCarLayout.enterView)
                levelRouter.play(it)
            }
        }
        liveAnimViewModel.luckyBoxResult.observe(ViewUtils.findLifecycleOwner(this)) {
            handleRequestError(it)
        }
        liveAnimViewModel.sendBundle.observe(ViewUtils.findLifecycleOwner(this)) {
            // Message what 13 targets mHandler, and handleMessage later puts its bundle into
            // giftBundle.
            val msg = Message.obtain(mHandler, 13)
            msg.obj = it
            val cr = CachedResource()
            // The path is a fixed asset name, not a cached download path.
            cr.path = "fuyunlihe.svga"
            cr.type = "svga"
            val from = it.getSerializable("from") as LRoomUserInfo?
            cr.fromUid = from?.uid ?: LiveRoomJNI.getMyUid()
            cr.fromMe = true
            val lGiftInfo=it.getSerializable("gift") as LGiftInfo
            cr.put("gift",lGiftInfo.url)
            // the message is sent back through the event bus when the animation reports it
            val fuyun = EventBus.EventMessage(-11)
            fuyun.message = msg
            cr.listeners.add(fuyun)
            animManager.attachSvga(binding.svgaView)
            animManager.enqueue(cr)
        }

        mFUToolsViewModel.fuToolLiveData.observe(ViewUtils.findLifecycleOwner(this)) {
            // Kind 2 is shown over the current view of the manager, kind 3 without one, and any
            // other kind is ignored.
            when(it.kind.toInt()){
                2-> FuToolManager.getInstance().showFuTool(it,animManager.currentView())
                3-> FuToolManager.getInstance().showTool(it)
            }
        }

        //-- pk状态 -----------------------
        mFUToolsViewModel.pkStateLiveData.observe(ViewUtils.findLifecycleOwner(this)) {
            // The overlay is cleared unless PK is running and a PK gift was kept. Otherwise the
            // kept gift is shown again.
            if(!pkViewModel.isPkRunning || currentGift==null) FuToolManager.getInstance().clear()
            else{
                FuToolManager.getInstance().showSvga(currentGift)
            }
        }
        //---- Show bill
        wishBillViewModel.wishBillLiveData.observe(ViewUtils.findLifecycleOwner(this)) {
            // Null bills are skipped.
            it?.let {
                animManager.enqueue(it)
            }
        }
    }


    /**
     * Holds the session prefix of the last gift that took the session path; it starts as "1" and
     * becomes "" for a null session. Example: sessions "2a" then "2a" play only the first, because
     * "2a".startsWith("2a") is true the second time. A type-2 gift with session "1x" is skipped at
     * the start, since "1x" starts with the initial key "1".
     */
    private var sessionKey="1"
    /**
     * For example, batchCount 10 with both urls empty gives true, and batchCount 1 always gives
     * false. Because both urls must be empty, only gifts that took the "no anim" branch of
     * handleGiftBundle qualify.
     */
    private fun needsStaticFallback(info: LGiftInfo, batchCount: Int): Boolean {
        // Only when the gift has no resource and a batch is sent.
        return batchCount > 1 && TextUtils.isEmpty(info.resource_url)
                && TextUtils.isEmpty(info.resource_new)
    }

    // -------------------------
    // handler
    // -------------------------
    private val levelRouter=LevelRouter()
    /**
     * Runs from onFinishInflate and again on reattach after detach cleared mHandler. It needs the
     * binding, so it must follow inflation.
     */
    private fun setupAnimView(){
        levelRouter.init()
        mHandler = Handler(this)
        animManager.attachSvga(binding.svgaView)
        // While the room is exiting, only the own gifts are played.
        animManager.setFilter(object : GiftAnimManager.AnimFilter {
            override fun canPlayRes(res: GiftResInfo): Boolean {
                return if(mLiveViewModel.exiting) res.fromUid== LiveRoomJNI.getMyUid() else true
            }
            override fun canPlayGift(resource: CachedResource): Boolean {
                return if(resource.type=="svga")
                    if(mLiveViewModel.exiting) resource.fromUid== LiveRoomJNI.getMyUid() else true
                else true
            }
        })
        // Both ids are dispatched in onEvent, and onDetachedFromWindow unregisters them.
        EventBus.getInstance().register(this,-11,6402)
        levelRouter.enter(LevelRouter.EnterScene.L_ROOM)
    }


    /**
     * Returns false when no batch bean exists for num, when the resource is null, or when its type
     * is neither svga nor mp4. Both types get the same sender, receiver and gift image keys and
     * differ only in the view attached.
     */
    private fun playBatchSendAnim(//showSvgaOrVap
        info: LGiftInfo, from: LRoomUserInfo?, to: LRoomUserInfo?,
        gift: LGiftInfo, num: Int
    ): Boolean {
        var shown = false
        val batchBean = GiftManager.getInstance().getBatchSendBean(num)
        if (batchBean == null) return shown
        Logger.d("showSvgaOrVap", "$batchBean")
        val resource = ResourceDownloader.create().getBatchSendGiftResource(batchBean.resourceUrl)
        if (resource != null) {
            if (resource.type == "svga") {
                resource.put("user1", from?.smallHeadImg)
                resource.put("user2", to?.smallHeadImg)
                resource.put("img1", gift.url)
                animManager.attachSvga(binding.svgaView)
                animManager.enqueue(resource)
            } else if(resource.type=="mp4"){
                resource.put("user1", from?.smallHeadImg)
                resource.put("user2", to?.smallHeadImg)
                resource.put("img1", gift.url)
                animManager.attachMp4(binding.mp4View)
                animManager.enqueue(resource)
            }
            shown = resource.type == "svga" || resource.type == "mp4"
            Logger.d("showSvgaOrVap", "$resource")
        }
        return shown
    }

    /**
     * Int keys missing from the bundle read as 0 and isMeReceive as false. A spine resource_url
     * wins over resource_new. The spine branch leaves showSvgaOrVap false, and the overlay is
     * updated at the end whatever branch ran.
     */
    private fun handleGiftBundle(bundle: Bundle) {
        val from = bundle.getSerializable("from") as LRoomUserInfo?
        val to = bundle.getSerializable("to") as LRoomUserInfo?
        val gift = bundle.getSerializable("gift") as LGiftInfo?
        val batchCount = bundle.getInt("num")
        val friendShipType=bundle.getInt("friendship_type")
        val cpLevel=bundle.getInt("cpLevel")
        val cpSecret=bundle.getInt("cpSecret")

        val luckNum=bundle.getInt("lucky_award")
        val specialFlag=bundle.getInt("special_flag")
        val isBirthDay=bundle.getInt("is_birthday")
        val sendType=bundle.getInt("sendType")
        val isMeReceive=bundle.getBoolean("isMeReceive")
        // A bundle without a gift plays nothing and also skips the overlay.
        if (gift == null) return
        var showSvgaOrVap = false
        if (!TextUtils.isEmpty(gift.resource_url)) {
            Logger.d("LiveAnimLayout", "spine " + gift.resource_url)
            playSpineGift(gift, from, to, batchCount)
        } else if (!TextUtils.isEmpty(gift.resource_new)) {//svga
            Logger.d("LiveAnimLayout", "svga " + gift.resource_new)
            // Sessions starting with "1" always play; others only when the session changes.
            if(gift.type!=2 && gift.session.startsWith("1")){
                showSvgaOrVap = playGiftFromCache(gift, from, to, gift,isMeReceive)
            } else {
                // Otherwise only the first gift of a new session prefix plays, and the key is
                // updated either way.
                if(!gift.session.startsWith(sessionKey)){
                    showSvgaOrVap = playGiftFromCache(gift, from, to, gift,isMeReceive)
                }
                sessionKey=gift.session?:""
            }
        } else {
            Logger.d("LiveAnimLayout", "no anim")
            GiftManager.getInstance().saveGift(gift)
        }
        // This can only override the false left by the "no anim" branch, since the fallback needs
        // both urls empty.
        if (needsStaticFallback(gift, batchCount)) {
            showSvgaOrVap = playBatchSendAnim(gift, from, to, gift, batchCount)
        }
        // The overlay is told whether a full-screen svga or mp4 was queued; bundle-type cache hits
        // count as not shown.
        showGiftLayout?.showGift(gift, batchCount, from, to, luckNum, friendShipType, cpLevel, cpSecret, isBirthDay, showSvgaOrVap, specialFlag,sendType)
    }

    /**
     * Shows the error of a gift request: a recharge dialog, a toast, or the gift id.
     */
    private fun handleRequestError(bundle: Bundle) {
        // Missing keys give rescode 0, a null reason and id 0.
        val rescode = bundle.getInt("rescode")
        val reason = bundle.getString("reason")
        val id = bundle.getInt("id")
        // Code 10022 opens a confirm dialog, and confirming opens page 6001. Otherwise a non-empty
        // reason becomes a toast, and if there is no reason the id goes into lastGiftId.
        if (rescode == 10022) {
            LiveDialogHelperProvider.getLiveDialogHelper()
                .showConfirm(
                    ResourceProvider.getInstance().getText(R.string.error_10022),
                    ResourceProvider.getInstance().getText(R.string.cancel),
                    true,
                    ResourceProvider.getInstance().getText(R.string.go_to_pay),
                    { confirmed: Boolean ->
                        if (confirmed) {
                            ActivityLauncher.openPage(6001)
                        }
                    }
                )
        } else if (!reason.isNullOrEmpty()) {
            ToastHelper.show(HSingApplication.getInstance(), reason)
        } else {
            liveAnimViewModel.lastGiftId.value = id
        }
    }

    /**
     * Plays a spine gift from its downloaded resource.
     */
    private fun playSpineGift(
        gift: LGiftInfo,
        from: LRoomUserInfo?,
        to: LRoomUserInfo?,
        num: Int
    ) {
        // A null result, or one with an empty path or fileName, shows the download-failed toast
        // and queues nothing.
        val res = GiftResManager.getInstance()
            .getOrDownload(gift.resource_idx, gift.resource_url)
        if (res == null || TextUtils.isEmpty(res.path) || TextUtils.isEmpty(res.fileName)) {
            ToastHelper.show(
                context,
                ResourceProvider.getInstance().getText(R.string.resource_download_failed)
            )
            return
        }
        // A missing sender or receiver is stored as uid 0.
        res.fromUid = from?.uid ?: 0
        res.toUid = to?.uid ?: 0
        animManager.attachSvga(binding.svgaView)
        animManager.enqueueRes(res)
    }

    /**
     * Plays a cached svga, mp4 or bundle gift; returns whether an animation is shown.
     */
    private fun playGiftFromCache(
        info: LGiftInfo,
        from: LRoomUserInfo?,
        to: LRoomUserInfo?,
        gift: LGiftInfo,
        isMeReceive: Boolean
    ): Boolean {
        // The caller passes the same LGiftInfo as both info and gift.
        var shown = false
        val cr = ResourceCacheManager.getInstance()
            .getCachedResource(info.id, info.resource_new)
        // A cache miss returns false without queueing.
        if (cr != null) {
            // Types other than svga, bundle and mp4 are rejected before any field is set.
            if (cr.type != "svga" && cr.type != "bundle" && cr.type != "mp4") {
                return false
            }
            cr.fromUid = from?.uid ?: 0
            cr.toUid = to?.uid ?: 0
            cr.put("user1", from?.smallHeadImg)
            cr.put("user2", to?.smallHeadImg)
            cr.put("text", info.extra_text)
            cr.roomId = mLiveViewModel.roomId
            cr.meReceive = isMeReceive
            cr.gift = gift
            // Bundle resources attach no view here; the bundle view is attached only by the
            // lucky-award collector.
            if (cr.type == "svga") {
                animManager.attachSvga(binding.svgaView)
            }
            if (cr.type == "mp4") {
                animManager.attachMp4(binding.mp4View)
            }
            animManager.enqueue(cr)
            // Bundle animations are queued but still reported as not shown.
            shown = cr.type != "bundle"
        }
        return shown
    }

    /**
     * Until this is called, handleGiftBundle skips the overlay through the null-safe call.
     */
    fun setShowGiftLayout(layout: LiveShowGift) {
        this.showGiftLayout = layout
        animManager.attachShowGiftLayout(layout)
    }

    fun releaseRoomView(){
        // Releases the room view of the binding; this is called from outside, not from
        // onDetachedFromWindow.
        binding.roomView.release()
    }

    //-------------------------------------
    override fun handleMessage(msg: Message): Boolean {
        // Only what 13, posted via the -11 event, is turned into a gift bundle. Returning true
        // marks every message as handled, so the Handler does nothing more with it.
        if (msg.what == 13) {
            liveAnimViewModel.giftBundle.value =msg.obj as Bundle
        }
        return true
    }

    //-------------------------------------
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // onFinishInflate has already run setup once, so this only runs again after a detach has
        // set mHandler to null.
        if (mHandler == null) setupAnimView()
        bindViewModels()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // The manager, the router and the view-model data are reset before the handler is dropped.
        animManager.release()
        levelRouter.leave()
        liveAnimViewModel.resetLiveData()
        if (mHandler != null) {
            // Removing all pending messages drops any what-13 bundles not yet delivered.
            mHandler!!.removeCallbacksAndMessages(null)
            mHandler = null
        }
        binding.normalCarView.release()

        EventBus.getInstance().unregister(this)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Inflating with attachToParent true makes the layout's views children of this
        // FrameLayout, which setupAnimView needs through the binding.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.layout_live_anim_layout, this, true)
        setupAnimView()
    }

    // -------------------------
    // event bus
    // -------------------------
    override fun onEvent(event: EventBus.EventMessage) {
        // A -11 message is dropped when mHandler is null, for example after detach.
        when (event.what) {
            -11 -> mHandler?.sendMessage(event.message as Message)
            6402 -> {
                val num=event.obj as Int
                val cr = CachedResource()
                // A count of exactly 100 plays rocket_fire.svga, and any other count plays
                // rocket.svga. No view is attached before the enqueue.
                cr.path = if (num == 100) "rocket_fire.svga" else  "rocket.svga"
                cr.type = "svga"
                cr.fromMe = true
                animManager.enqueue(cr)
            }
        }
    }



}
