/*
 * Shows incoming live-room system messages one at a time as a banner that slides in, scrolls its
 * text in up to two lines, and slides out. Messages observed from LiveMsgViewModel go into a
 * blocking queue. A background worker takes one item whenever mReady is true and passes it to the
 * main thread through mHandler. There handleMessage builds the text with AnnouncementHelper,
 * applies it with setContent and starts the animations. When the exit animation ends, mReady is
 * set back to true so the worker can take the next item, which keeps displays from overlapping.
 */
package com.quavovo.hsing.views

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.SystemClock
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.animation.Animation
import android.view.animation.Animation.AnimationListener
import android.view.animation.TranslateAnimation

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelLazy

import announcement.AnnouncementHelper
import app.coroutines.AppViewModelStoreSupplier
import app.coroutines.SharedViewModelFactorySupplier
import ext.findLifecycleOwner
import app.databinding.LayoutAnnouncementBinding
import app.event.EventBus
import app.util.ActivityLauncher
import app.util.Analytics
import app.util.ApiConfig
import app.util.DimenUtils
import app.util.EventTracker
import live.entry.LiveRoomEntry
import live.viewmodel.LiveLinkViewModel
import live.viewmodel.LiveMsgViewModel
import live.viewmodel.LiveViewModel
import ext.getValueNotNull
import notice.GiftViewModel

import com.hou.ev.R
import com.quavovo.hsing.HSingApplication
import com.quavovo.hsing.activity.UserSpaceActivity
import com.quavovo.hsing.model.RoomBack
import com.quavovo.hsing.model.TreasureResult
import com.quavovo.hsing.model.TreasureResultBean
import com.quavovo.hsing.room.live.bean.LiveActivityBean
import com.quavovo.hsing.room.live.bean.LiveMsgItem

import java.math.BigDecimal
import java.util.concurrent.LinkedBlockingQueue

/**
 * Setup happens in onFinishInflate, so the view must be inflated from XML; the two-argument
 * constructor is the one used for that. The class is its own Runnable (the worker loop in run) and
 * its own Handler.Callback (handleMessage on the main looper).
 */
class LiveFullScaleAnnouncementView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : ConstraintLayout(context, attrs, defStyleAttr), Runnable, Handler.Callback {
    /**
     * All three view models come from the app-level store, so this view shares their state with
     * other screens rather than holding its own copies.
     */
    private val liveViewModel by ViewModelLazy(LiveViewModel::class, AppViewModelStoreSupplier.INSTANCE, SharedViewModelFactorySupplier.INSTANCE)
    private val liveLinkViewModel by ViewModelLazy(LiveLinkViewModel::class, AppViewModelStoreSupplier.INSTANCE, SharedViewModelFactorySupplier.INSTANCE)
    private val roomNoticeViewModel by ViewModelLazy(GiftViewModel::class, AppViewModelStoreSupplier.INSTANCE, SharedViewModelFactorySupplier.INSTANCE)

    /**
     * The queue is unbounded, so put from the observers never blocks. take on the worker thread
     * blocks until an item arrives.
     */
    private val mMessageQueue: LinkedBlockingQueue<LiveMsgItem> = LinkedBlockingQueue()
    /**
     * mReady is shared by the worker and the main thread. True means no item is being shown. The
     * worker flips it to false before taking an item, and the end of the exit animation flips it
     * back to true.
     */
    @Volatile
    private var mReady = true
    /* Item taken from the queue by the work thread */
    private var mCurrentItem: LiveMsgItem? = null
    /* Item handed to the UI thread for display */
    private var mShowingItem: LiveMsgItem? = null
    private var mWhiteSpan: ForegroundColorSpan? = null
    private var mGoldSpan: ForegroundColorSpan? = null
    private lateinit var mBinding: LayoutAnnouncementBinding
    private var mFirstScrollAnimation: TranslateAnimation? = null
    private var mSecondScrollAnimation: TranslateAnimation? = null
    private var mEnterAnimation: TranslateAnimation? = null
    private var mExitAnimation: TranslateAnimation? = null
    /**
     * mHandler dispatches worker messages to handleMessage. It is created in onFinishInflate,
     * before the worker starts.
     */
    private lateinit var mHandler: Handler
    /**
     * mContent holds the plain text last passed to setContent. computeScrollRatio measures it, so
     * setContent must run before the scroll animations are built.
     */
    private lateinit var mContent: String
    /**
     * mDestroy is set when the view detaches. It stops the worker loop and makes a pending
     * scheduleTreasureDisplay callback skip its work.
     */
    private var mDestroy: Boolean = false

    private var mWorkThread: Thread? = null
    private var isInit = false
    companion object {
        /**
         * gDisplayDuration is 7500 ms, shared by every instance. It is the length of each scroll
         * line and the hold time for subType 28 items.
         */
        private var gDisplayDuration = 15000L/2
    }

    private val liveMsgViewModel by ViewModelLazy(LiveMsgViewModel::class, AppViewModelStoreSupplier.INSTANCE, SharedViewModelFactorySupplier.INSTANCE)
    /**
     * mUIHandler carries the timed callbacks for the second line and the exit animation. Both
     * handlers are emptied on detach.
     */
    private val mUIHandler: Handler = Handler(Looper.getMainLooper())



    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    /**
     * The observers are registered only once per view instance, even if the view is attached
     * several times. isInit guards this.
     */
    private fun observeViewModels() {
        if (isInit) {
            return
        }
        isInit = true

        liveViewModel.clearModelOpen.observe(findLifecycleOwner(this), object : Observer<Boolean?> {
            override fun onChanged(clear: Boolean?) {
                // Visibility is toggled only while an item is in progress (mReady false with a
                // current item), and never for the current user's own items. clear!! throws if the
                // live data holds null.
                if (!mReady && mCurrentItem != null) {
                    val fromUser = mCurrentItem?.fromUser
                    /* 不是自己发送的礼物 */
                    val isNotSelf = fromUser == null || fromUser.uid != HSingApplication.getInstance().getUid()
                    if (isNotSelf) {
                        setVisibility(if (clear!!) GONE else VISIBLE)
                    }
                }
            }
        })
        liveMsgViewModel.getSystemMsgLiveData().observe(findLifecycleOwner(this), object : Observer<LiveMsgItem?> {
            override fun onChanged(item: LiveMsgItem?) {
                // Messages are dropped entirely while broadcasting or self-linked. Nothing is
                // queued, so they are not shown later either.
                if (liveViewModel.broadcasting || liveLinkViewModel.isSelfLinked()) {
                    return
                }
                // subType 28 items are expanded by scheduleTreasureDisplay instead of being queued
                // directly. A null item fails the subType check and then throws at item!!.
                if (item?.subType == 28) {
                    scheduleTreasureDisplay(item.obj as TreasureResultBean)
                } else {
                    mMessageQueue.put(item!!)
                }
            }
        })

        // Live activity updates are only forwarded to GiftViewModel.dispatchLiveActivity. They
        // never enter this banner's queue.
        roomNoticeViewModel.getLiveActivityLiveData().observe(findLifecycleOwner(this), Observer<LiveActivityBean> { item ->
            GiftViewModel.dispatchLiveActivity(item)
        })

    }

    /**
     * Resets the container's end margin to 38 dp and hides every optional child view. The matching
     * AnnouncementHelper builder then fills the builder and may change params, and params are
     * written back at the end. A subType with no branch returns the builder unchanged.
     */
    private fun buildAnnouncementText(item: LiveMsgItem?, builder: SpannableStringBuilder): SpannableStringBuilder {
        val name = item?.fromUser?.nick ?: item?.userName
        val value = AnnouncementHelper.formatNick(name)
        // params is the live LayoutParams object, so any builder changes take effect when it is
        // reassigned at the end.
        val params = mBinding.contentContainer.getLayoutParams() as LayoutParams
        params.marginEnd = DimenUtils.dp2px(38f)
        mBinding.mMusic3NoticeCardView.setVisibility(GONE)
        mBinding.clTravelAvatarContainer.setVisibility(GONE)
        mBinding.hpTacitCrown.setVisibility(GONE)
        mBinding.ivGiftLogo.setVisibility(GONE)
        mBinding.clUniversalAvatar1.setVisibility(GONE)
        mBinding.clUniversalAvatar2.setVisibility(GONE)
        mBinding.ivTacitValueHeart.setVisibility(GONE)
        when (item?.subType) {
            28 -> {
                AnnouncementHelper.buildTreasure(builder, params, item.obj, mBinding.ivFullAnnounce, mBinding.clLiveFullAnnouncement)
            }
            49 -> {
                AnnouncementHelper.buildBossNotice(builder, params, item.content, item.bossComeBlack, item.bossCover, mBinding.clLiveFullAnnouncement)
            }
            50 -> {
                AnnouncementHelper.buildBossEscape(builder, params, item.content, item.isBossWin, mBinding.clLiveFullAnnouncement)
            }
            51 -> {
                AnnouncementHelper.buildBossCoin(builder, params, item.content, item.avatar, item.giftUrl, mBinding.clLiveFullAnnouncement, mBinding)
            }
            52 -> {
                AnnouncementHelper.buildBossRank(builder, params, item.content, item.avatar, mBinding.clLiveFullAnnouncement, mBinding)
            }
            53 -> {
                // mGoldSpan is created in initViews, so the !! assertions on it hold once the view
                // has been inflated.
                AnnouncementHelper.buildActiveBigAward(builder, item, params, mGoldSpan!!, mBinding)
            }
            43 -> {

                AnnouncementHelper.buildDailyRecharge(builder, item, params, mGoldSpan!!, mBinding)
            }
            44 -> {
                AnnouncementHelper.buildWelcomeNovice(builder, item, params, mGoldSpan!!, mBinding)
            }
            45 -> {
                AnnouncementHelper.buildNoviceFirstGift(builder, item, params, mGoldSpan!!, mBinding)
            }
            29 -> {
                AnnouncementHelper.buildPrivateCoupon(
                    builder, params, mBinding.mMusic3NoticeCardView, item.coinNum, item.sendType,
                    item.obj,
                    mBinding.clLiveFullAnnouncement, value
                )

            }
            else -> {
                // This inner when only runs for subTypes not matched above. Its branches behave
                // the same as they would at the outer level.
                when (item?.subType) {
                    18 -> {
                        AnnouncementHelper.buildGiftAnchor(
                            builder, params, mGoldSpan!!, item.giftName,
                            item.coinNum,
                            value, mBinding.ivFullAnnounce, mBinding.clLiveFullAnnouncement
                        )

                    }
                    26 -> {
                        AnnouncementHelper.buildAccumulationGift(
                            context, builder, params, mGoldSpan!!, value, item.coinNum,
                            item.giftName,
                            item.giftNum,
                            item.giftUrl,
                            mBinding.ivFullAnnounce,
                            mBinding.clLiveFullAnnouncement
                        )

                    }
                    22 -> {
                        AnnouncementHelper.buildGiftPkRight(context, builder, params, mGoldSpan!!, value, item.coinNum, item.giftId, mBinding.ivFullAnnounce, mBinding.clLiveFullAnnouncement
                        )

                    }
                    35 -> {

                        AnnouncementHelper.buildRoomCoupon(context,
                            builder, params, item.content, item.preview, mBinding.ivFullAnnounce, mBinding.clLiveFullAnnouncement
                        )
                    }
                    39 -> {
                        val nobleUpgrade = item.nobleUpgrade
                        // For subType 39 the text arrives through onContentReady. handleMessage
                        // skips its own setContent and showAnnouncement for this subType, and the
                        // callback does both using mShowingItem.
                        AnnouncementHelper.buildNobleUpgrade(context, builder, params, mGoldSpan!!, nobleUpgrade?.nick, nobleUpgrade?.nobility, nobleUpgrade?.avatar, mBinding.ivFullAnnounce, mBinding.clLiveFullAnnouncement, object : AnnouncementHelper.OnContentReadyListener {
                            override fun onContentReady(ssb: SpannableStringBuilder) {
                                setContent(ssb)
                                showAnnouncement(mShowingItem)
                            }
                        })
                    }
                    34 -> {

                        AnnouncementHelper.buildSpeakFull(builder, params, item.content, mBinding.ivFullAnnounce, mBinding.clLiveFullAnnouncement)
                    }
                    38 -> {

                        // subType 38 follows the same asynchronous path as 39.
                        AnnouncementHelper.buildGiftNotice(builder, params, mGoldSpan!!, item.giftNotice, mBinding.ivFullAnnounce, mBinding.clLiveFullAnnouncement, object : AnnouncementHelper.OnContentReadyListener {
                            override fun onContentReady(ssb: SpannableStringBuilder) {
                                setContent(ssb)
                                showAnnouncement(mShowingItem)
                            }
                        })
                    }
                }
            }
        }
        mBinding.contentContainer.setLayoutParams(params)
        return builder
    }

    /**
     * Returns the text width divided by the free width (screen width minus a start offset chosen
     * by subType), rounded half-up to two decimals. Example: with a 1080 px screen, a 1620 px text
     * and a start offset of 0, the ratio is 1620/1080 = 1.50. If the free width comes out as zero,
     * BigDecimal.divide throws ArithmeticException.
     */
    private fun computeScrollRatio(item: LiveMsgItem?): Float {
        var startPos: Int
        val width = DimenUtils.getScreenWidth()
        val paint = mBinding.tvScrollFirst.getPaint()
        // This measures mContent, so setContent must already have run for the current item.
        val targetWidth = paint.measureText(mContent).toInt()
        startPos = 0

        when (item?.subType) {
            26, 22 -> {
                startPos = DimenUtils.dp2px(38f) + DimenUtils.dp2px(92f)
            }
            18 -> {
                startPos = DimenUtils.dp2px(38f) + DimenUtils.dp2px(38f)
            }
            29 -> {
                startPos = DimenUtils.dp2px(38f) + DimenUtils.dp2px(108f)
            }
            34 -> {
                startPos = DimenUtils.dp2px(72f) + DimenUtils.dp2px(72f)
            }
        }
        val targetLength = width - startPos
        val bdMin = BigDecimal(targetWidth)
        val bdMax = BigDecimal(targetLength)
        val bigDecimal = bdMin.divide(bdMax, 2, BigDecimal.ROUND_HALF_UP)
        return bigDecimal.toFloat()
    }

    private fun enterRoomIfChanged(rid: Int, kl: Int) {
        val livingUid = liveViewModel.livingUid
        if (rid == livingUid) {
            /* 同一主播 */
            return
        }
        openRoom(rid, kl)
    }

    private fun openJumpUrl(jumpUrl: String?) {
        jumpUrl?.let { roomNoticeViewModel.openJump(jumpUrl, 2) }
    }

    private fun openUserSpace(uid: Int) {
        val intent = Intent(context, UserSpaceActivity::class.java)
        intent.putExtra("uid", uid)
        intent.putExtra("finish_activity", true)
        ActivityLauncher.startActivity(context, intent)
    }

    /**
     * Builds the first line's animation but does not start it. The line moves horizontally by the
     * ratio times the parent width. Example: with a ratio of 1.5 in LTR, it goes from +1.5 to −1.5
     * parent widths. In RTL the direction is reversed.
     */
    private fun startFirstScroll(item: LiveMsgItem?) {
        val startRate: Float
        val endRate: Float
        val totalRate = computeScrollRatio(item)
        if (ApiConfig.isRtl()) {
            startRate = -totalRate
            endRate = totalRate
        } else {
            startRate = totalRate
            endRate = -totalRate
        }
        mFirstScrollAnimation = TranslateAnimation(
            Animation.RELATIVE_TO_PARENT, startRate,
            Animation.RELATIVE_TO_PARENT, endRate, Animation.RELATIVE_TO_PARENT, 0f,
            Animation.RELATIVE_TO_PARENT, 0f
        )
        // The first line takes 7500 ms (gDisplayDuration) and is hidden when it finishes.
        mFirstScrollAnimation!!.duration = gDisplayDuration
        mFirstScrollAnimation!!.setAnimationListener(object : AnimationListener {
            override fun onAnimationStart(animation: Animation) {}
            override fun onAnimationEnd(animation: Animation) {
                mBinding.tvScrollFirst.setVisibility(GONE)
            }

            override fun onAnimationRepeat(animation: Animation) {}
        })
    }

    /**
     * Same as startFirstScroll, but for tvScrollSecond. It is started later by showSecondLine.
     */
    private fun startSecondScroll(item: LiveMsgItem?) {
        val startRate: Float
        val endRate: Float
        val totalRate = computeScrollRatio(item)
        if (ApiConfig.isRtl()) {
            startRate = -totalRate
            endRate = totalRate
        } else {
            startRate = totalRate
            endRate = -totalRate
        }
        mSecondScrollAnimation = TranslateAnimation(
            Animation.RELATIVE_TO_PARENT, startRate,
            Animation.RELATIVE_TO_PARENT, endRate, Animation.RELATIVE_TO_PARENT, 0f,
            Animation.RELATIVE_TO_PARENT, 0f
        )
        mSecondScrollAnimation!!.duration = gDisplayDuration
        mSecondScrollAnimation!!.setAnimationListener(object : AnimationListener {
            override fun onAnimationStart(animation: Animation) {}
            override fun onAnimationEnd(animation: Animation) {
                mBinding.tvScrollSecond.setVisibility(GONE)
            }

            override fun onAnimationRepeat(animation: Animation) {}
        })
    }

    private fun startEnterAnimation(item: LiveMsgItem?) {
        // Type 1 is Animation.RELATIVE_TO_SELF and type 0 is ABSOLUTE. The banner slides in from
        // one own-width to the right to its resting place over 500 ms.
        mEnterAnimation = TranslateAnimation(
            1,
            1.0f,
            1,
            0.0f,
            0,
            0.0f,
            0,
            0.0f
        )
        mEnterAnimation?.duration =  500
        mEnterAnimation?.setAnimationListener(object : AnimationListener {
            override fun onAnimationStart(animation: Animation) {
                /* 开始进入动画 */
                setVisibility(VISIBLE)
            }

            // The exit is timed from the end of the enter animation: 13500 ms for every item
            // except subType 28, which uses 7500 ms. Example: a non-28 item enters over 500 ms,
            // holds until 14000 ms, then exits by 14500 ms.
            override fun onAnimationEnd(animation: Animation) {
                val now = SystemClock.uptimeMillis()
                var diff = 0L
                if (item == null || item.subType != 28) {
                    diff = 13500L
                } else {
                    diff = gDisplayDuration
                }
                val delayToExit = now + diff
                mUIHandler.postAtTime({
                    startAnimation(mExitAnimation)
                }, delayToExit)

            }

            override fun onAnimationRepeat(animation: Animation) {}
        })

    }


    private fun startExitAnimation() {
        // This slides from the resting place to one own-width to the left over 500 ms. It is only
        // started by the callback scheduled in startEnterAnimation.
        mExitAnimation = TranslateAnimation(
            1,
            0.0f,
            1,
            -1.0f,
            0,
            0.0f,
            0,
            0.0f
        )
        mExitAnimation?.duration =  500
        mExitAnimation?.setAnimationListener(object : AnimationListener {
            override fun onAnimationStart(animation: Animation) {
                /* 开始退出动画 */
            }
            override fun onAnimationEnd(animation: Animation) {

                // The end of the exit is what releases the worker. It stops any scroll still
                // running, hides the view, clears mCurrentItem and sets mReady so the next queued
                // item is taken. The check skips this if the view was already reset.
                if (!mReady) {
                    mFirstScrollAnimation?.cancel()
                    mSecondScrollAnimation?.cancel()
                    setVisibility(GONE)
                    mCurrentItem = null
                    mReady = true

                }
            }
            override fun onAnimationRepeat(animation: Animation) {}
        })
    }


    private fun initViews() {
        // mGoldSpan is passed to several builders. The layout is inflated into this view and
        // attached.
        mWhiteSpan = ForegroundColorSpan(HSingApplication.getResColor(R.color.pure_white))
        mGoldSpan = ForegroundColorSpan(HSingApplication.getResColor(R.color.color_f9f817))
        val dataBinding = DataBindingUtil.inflate<ViewDataBinding>(
            LayoutInflater.from(context),
            R.layout.layout_announcement,
            this,
            true
        )
        mBinding = dataBinding as LayoutAnnouncementBinding


        // The action depends on the subType of the item currently shown. Taps with no item shown,
        // or on subTypes with no branch, do nothing.
        setOnClickListener {
            val item = mShowingItem ?: return@setOnClickListener
            when (item.subType) {
                22 -> {
                    EventTracker.logAnnouncementClick(3)
                    openJumpUrl(item.jumpId)
                }
                26 -> {
                    EventTracker.logAnnouncementClick(2)
                    openJumpUrl(item.jumpId)
                }
                53 -> {
                    enterRoomIfChanged(item.rid, 2)
                }
                28 -> {
                    EventTracker.logAnnouncementClick(4)
                    val obj = item.obj
                    if (obj != null) {
                        val bigGift = obj as TreasureResult
                        openJumpUrl(bigGift.jump_id)
                    }
                }
                29 -> {
                    EventTracker.logAnnouncementClick(3)
                    openJumpUrl(item.jumpId)
                }
                38 -> {
                    Analytics.trackEvent("click_Gift_Announcement", null)
                    EventTracker.logAnnouncementClick(1)
                    // The !! assertions throw if giftNotice or either of its fields is null.
                    val rid = item.giftNotice?.rid!!
                    val kl = item.giftNotice?.room_type!!
                    enterRoomIfChanged(rid, kl)
                }
                39 -> {
                    EventTracker.logAnnouncementClick(7)
                    val nobleUpgrade = item.nobleUpgrade
                    // A missing nobleUpgrade opens the user space with uid 0.
                    openUserSpace(nobleUpgrade?.uid ?: 0)
                }
                // subTypes 43 and 44 only log the click and open nothing.
                43, 44 -> {
                    EventTracker.logAnnouncementClick(6)
                }
            }
        }
    }

    /**
     * The RoomBack records the room currently being watched (livingUid and nick), so the opened
     * room can lead back to it. nick!! throws when livingUserInfo or its nick is null.
     */
    private fun openRoom(rid: Int, kl: Int) {
        val livingUid = liveViewModel.livingUid

        val nick = liveViewModel.livingUserInfo?.nick
        val back = RoomBack(livingUid, nick!!, 2)
        // kl 1 opens through an EventBus event with id 6601, and kl 2 enters the live room
        // directly. Any other value does nothing.
        when (kl) {
            1 -> {
                val bundle = Bundle()
                bundle.putInt("extra_kroom_id", rid)
                bundle.putInt("extra_kroom_from", 10)
                bundle.putSerializable("extra_room_back", back)
                var message = EventBus.EventMessage(6601)
                message.extra = bundle
                EventBus.getInstance().post(message)
            }
            2 -> {
                LiveRoomEntry.getInstance().enterRoomInternal(null, rid, 10, null, false, back)
            }
        }
    }

    /**
     * After 4000 ms, each gift in the bean becomes its own subType 28 queue item, carrying the
     * bean's jump_id. The delayed block does nothing if the view detached in the meantime. The
     * cast fails if gift_ids is not a list.
     */
    private fun scheduleTreasureDisplay(treasureData: TreasureResultBean) {
        mHandler.postDelayed({
            if (mDestroy) {
                /* 已销毁 */
                return@postDelayed
            }
            for (gift in treasureData.gift_ids as List<TreasureResult>) {
                gift.jump_id = treasureData.jump_id
                val liveMsgItem = LiveMsgItem(null, null, null, 28, obj = gift)
                mMessageQueue.put(liveMsgItem)
            }
        }, 4000)
    }

    /**
     * All four animations are rebuilt for each item before the enter animation starts. The exit
     * animation must already exist when the enter animation's end callback schedules it.
     */
    private fun showAnnouncement(item: LiveMsgItem?) {
        startEnterAnimation(item)
        startExitAnimation()
        startFirstScroll(item)
        startSecondScroll(item)

        startAnimation(mEnterAnimation)
        mBinding.tvScrollFirst.setVisibility(VISIBLE)
        mBinding.tvScrollFirst.startAnimation(mFirstScrollAnimation)
        // The second line starts 5500 ms after the first. Example: it runs from 5500 ms to 13000
        // ms, finishing before a non-28 item exits at 14000 ms. subType 28 items show only one
        // line.
        val afterMillis = SystemClock.uptimeMillis() + 3000 + 2500
        if (item?.subType != 28) {
            mUIHandler.postAtTime({ showSecondLine() }, afterMillis)
        }
    }

    private fun showSecondLine() {
       mBinding.tvScrollSecond.setVisibility(VISIBLE)
       mBinding.tvScrollSecond.startAnimation(mSecondScrollAnimation)
    }

    /**
     * This runs on the main thread for each item the worker sends. Returning true marks the
     * message as handled.
     */
    override fun handleMessage(msg: Message): Boolean {
        mShowingItem = msg.obj as LiveMsgItem?
        val normalText = buildAnnouncementText(mShowingItem, SpannableStringBuilder())
        // subTypes 38 and 39 are skipped here because their builders call setContent and
        // showAnnouncement from onContentReady.
        if (mShowingItem?.subType != 38 && mShowingItem?.subType != 39) {
            setContent(normalText)
            showAnnouncement(mShowingItem)
        }
        return true
    }

    /**
     * A reattach after a detach waits for the old worker to finish. It then resets the flags and
     * starts a new worker thread, since the old one has exited its loop.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        observeViewModels()
        if (mDestroy) {
            mWorkThread?.join()
            mDestroy = false
            mReady = true
            mWorkThread = Thread(this, "LiveFull")
            mWorkThread!!.start()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        mEnterAnimation?.cancel()
        mFirstScrollAnimation?.cancel()
        mSecondScrollAnimation?.cancel()
        mExitAnimation?.cancel()

        print("Live Full onDetachedFromWindow")
        // Clearing both handlers drops any pending item message, second-line start and exit
        // callback. Clearing the queue discards items that were never shown.
        mHandler?.removeCallbacksAndMessages(null)
        mUIHandler?.removeCallbacksAndMessages(null)
        mMessageQueue?.clear()
        mCurrentItem = null
        // Interrupting wakes the worker from take or sleep. Either way its loop ends, because
        // mDestroy becomes true.
        mWorkThread?.interrupt()
        mDestroy = true
    }

    /**
     * Runs once after XML inflation. The view starts hidden, and the worker starts immediately, so
     * items can queue before the first attach.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        initViews()
        setVisibility(GONE)
        mHandler = Handler(Looper.getMainLooper(), this)
        mWorkThread = Thread(this, "LiveFull")
        mWorkThread!!.start()
    }

    override fun run() {
        try {
            while (!mDestroy) {
                // The worker takes a new item only after the previous display has released mReady.
                // Setting mReady to false before the blocking take keeps a second item from being
                // taken.
                if (mReady) {
                    mReady = false
                    try {
                        mCurrentItem = mMessageQueue.take()
                        if (mCurrentItem != null) {
                            val message = Message.obtain()
                            message.obj = mCurrentItem
                            mHandler.sendMessage(message)
                        }

                    } catch (e: InterruptedException) {
                        // An interrupt during take ends the loop and leaves mReady true, so a
                        // later restart can take items right away.
                        Log.w("LiveFull", Thread.currentThread().getName() + " was interrupted")
                        mDestroy = true
                        mReady = true
                    }
                }
                // The 500 ms sleep is the polling interval while an item is on screen. An
                // interrupt here is caught by the outer catch and also ends the thread.
                Thread.sleep(500)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * Items from the current user are always made visible. Any other item follows clearModelOpen,
     * which counts as false when unset. The sender is read from mCurrentItem, the worker's item.
     */
    fun setContent(content: SpannableStringBuilder) {
        val fromUser = mCurrentItem?.fromUser
        if (fromUser != null && fromUser.uid == HSingApplication.getInstance().getUid()) {
            print("是自己发送的礼物2")
            setVisibility(VISIBLE)
        } else {
            print("不是自己发送的礼物2")
            val clear: Boolean = liveViewModel.clearModelOpen.getValueNotNull(false)
            if (clear) {
                setVisibility(GONE)
                print("清屏2")
            } else {
                setVisibility(VISIBLE)
                print("非清屏2")
            }

        }

        val params = mBinding.tvScrollFirst.layoutParams
        // Both text views are widened to the full measured text width so the line is not wrapped
        // or cut before it scrolls. The second view is measured with the first view's paint.
        params.width = mBinding.tvScrollFirst.paint.measureText(content.toString()).toInt()
        mBinding.tvScrollFirst.setText(content)
        val params2 = mBinding.tvScrollSecond.layoutParams
        params2.width = mBinding.tvScrollFirst.paint.measureText(content.toString()).toInt()
        mBinding.tvScrollSecond.setText(content)
        mContent = content.toString()
    }


}
