/*
 * Runs a room screen. onCreateView inflates the binding and sets up a chat input that starts
 * disabled. onViewCreated starts collectors that pass view-model flows to per-state collector
 * objects, passes the argument values to the view model and enters the room. Two view lists are
 * built there: showMatchViews shows the first list, and updateOverlayViews hides it and shows the
 * second. setArguments has to run before onViewCreated so the room id and source reach the view
 * model, and the internal view helpers need binding, so they only work after onCreateView.
 */
package com.quavovo.hsing.room.syvavia.gragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import chat.GrapsingListener
import com.hou.ev.R
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.quavovo.hsing.model.UserInfo
import com.quavovo.hsing.room.syvavia.viewmodel.SyvaviaAudioViewModel
import com.quavovo.hsing.room.syvavia.viewmodel.SyvaviaViewModel
import com.quavovo.hsing.score.ScoreDrawView
import com.quavovo.hsing.views.InterceptFrameLayout
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.SyvaviaBinding
import app.syvavia.SyvaviaController
import hh.ViewUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.coroutines.ActivityStoreSupplier
import app.coroutines.ViewModelFactorySupplier
import app.util.ChatInputHelper
import app.util.Logger

@AndroidEntryPoint
class SyvaviaFragment : Hilt_SyvaviaFragment(),
    View.OnClickListener,
    GrapsingListener,
    InterceptFrameLayout.InterceptWatcher {

    /**
     * Holds 0 until setArguments stores a value and is read once in onViewCreated.
     */
    private var roomId: Long = 0
    private var fromSource: Int = 0

    /**
     * Built lazily on first access through ViewModelLazy, with the store and factory from the
     * supplier singletons, and shared with the collectors through the internal modifier.
     */
    internal val viewModel: SyvaviaViewModel by ViewModelLazy(
        SyvaviaViewModel::class,
        ActivityStoreSupplier.INSTANCE,
        ViewModelFactorySupplier.INSTANCE
    )
    internal val audioViewModel: SyvaviaAudioViewModel by ViewModelLazy(
        SyvaviaAudioViewModel::class,
        ActivityStoreSupplier.INSTANCE,
        ViewModelFactorySupplier.INSTANCE
    )

    /**
     * Assigned in onCreateView, so touching it earlier throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var binding: SyvaviaBinding

    /**
     * Both lists are empty until onViewCreated fills them, so the show and hide helpers do nothing
     * before then.
     */
    private val matchViews = ArrayList<View>()
    private val overlayViews = ArrayList<View>()
    /**
     * Assigned in setupChatInput, which needs the fragment to be attached to an activity.
     */
    internal lateinit var inputHelper: ChatInputHelper


    /**
     * Each flow gets its own coroutine so that one suspended collect cannot hold up the rest. All
     * of them end when the view lifecycle scope is cancelled. The two repeatOnLifecycle calls use
     * the fragment's own lifecycle, the implicit receiver here. They run only while it is STARTED
     * and restart each time it starts again.
     */
    private fun collectFlows(scope: CoroutineScope) {
        scope.launch { viewModel.reviveCountState.collect(FinishCollector(this@SyvaviaFragment)) }
        scope.launch { viewModel.scoreState.collect(CoinCollector(this@SyvaviaFragment)) }

        // This collector is an object that takes no fragment reference, unlike the others.
        scope.launch { viewModel.scoreInfoState.collect(EmptyScoreCollector) }
        scope.launch { viewModel.timeState.collect(TimeCollector(this@SyvaviaFragment)) }
        scope.launch { viewModel.selfInfoState.collect(UserInfoCollector(this@SyvaviaFragment)) }
        scope.launch { viewModel.targetInfoState.collect(UserDialogCollector(this@SyvaviaFragment)) }
        scope.launch { viewModel.getCoinState().collect(ScoreCollector(this@SyvaviaFragment)) }
        scope.launch { viewModel.giftMsgState.collect(GiftMsgCollector(this@SyvaviaFragment)) }
        scope.launch { viewModel.userState.collect(SyvaviaUserCollector(this@SyvaviaFragment)) }
        scope.launch { viewModel.joinUserState.collect(JoinUserCollector(this@SyvaviaFragment)) }
        scope.launch { viewModel.exitState.collect(SyvaviaExitCollector(this@SyvaviaFragment)) }
        scope.launch { viewModel.greatFlow.collect(SyvaviaGreatCollector(this@SyvaviaFragment)) }
        scope.launch { repeatOnLifecycle(Lifecycle.State.STARTED) { toastCollectCoroutine(this@SyvaviaFragment) } }
        scope.launch { repeatOnLifecycle(Lifecycle.State.STARTED) { eventCollectCoroutine(this@SyvaviaFragment) } }
        scope.launch { viewModel.toastState.collect(ConfigCollector(this@SyvaviaFragment)) }
        scope.launch { viewModel.userListState.collect(UserListCollector(this@SyvaviaFragment)) }
        scope.launch { viewModel.countState.collect(EnterCodeCollector(this@SyvaviaFragment)) }
        scope.launch { viewModel.likedState.collect(PlayStateCollector(this@SyvaviaFragment)) }
    }

    /**
     * Clears the message view as well as hiding it, so it starts empty the next time it is shown.
     */
    internal fun updateTopViews() {

        ViewUtils.hide(binding.syvaviaTopView)
        ViewUtils.hide(binding.syvaviaBottomView)
        ViewUtils.hide(binding.syvaviaStateView)

        ViewUtils.hide(binding.syvaviaMsgView)
        binding.syvaviaMsgView.clearMessages()
        ViewUtils.hide(binding.syvaviaGiftShowView)

        ViewUtils.hide(binding.svgaGreatMic)
        ViewUtils.hide(binding.syvaviaBarrageView)

    }

    /**
     * A null bundle or a missing key gives 0, because Bundle.getLong and getInt return 0 for
     * absent keys.
     */
    override fun setArguments(args: Bundle?) {
        super.setArguments(args)
        roomId = args?.getLong("RID") ?: 0
        fromSource = args?.getInt("FROM") ?: 0

    }


    internal fun showMatchViews() {
        matchViews.forEach { ViewUtils.show(it) }
    }

    /**
     * The input starts with input and extra functions off. The interceptor is bound to the input
     * before initView runs.
     */
    private fun setupChatInput(binding: SyvaviaBinding) {
        // 配置输入框相关内容
        binding.syvaviaChatInputView.setFromType(7)
        binding.syvaviaChatInputView.setAdjustChatInputBottomMargin(true)
        binding.syvaviaChatInputView.setMaxWords(300)
        binding.syvaviaChatInputView.setActionType(101)
        binding.syvaviaChatInputView.setChatCallback(this)
        binding.syvaviaChatInputView.setInputEnabled(false)
        binding.syvaviaChatInputView.setEnableFunction(false)
        val imgBg: Int = R.drawable.selector_send_emoji
        binding.syvaviaChatInputView.emojiBtn.setBackgroundResource(imgBg)
        inputHelper = ChatInputHelper(requireActivity())

        // 设置拦截监听
        binding.interceptFrameLayout.setWatcher(this)
        binding.interceptFrameLayout.bindChatInput(binding.syvaviaChatInputView)
        binding.syvaviaChatInputView.setActivity(requireActivityAttached())
        // 初始化输入区域
        binding.syvaviaChatInputView.initView()

        binding.syvaviaTipsBannerView.showRandomTip()

    }

    /**
     * Sets the progress first and then shows the view, so the countdown never appears with an old
     * value.
     */
    internal fun setCountDown(remain: Double) {
        binding.syvaviaCountDownProgress.setProgress(remain)
        ViewUtils.show(binding.syvaviaCountDownView)
    }

    /**
     * Hides the first list before showing the second. A view in both lists would end up shown.
     */
    internal fun updateOverlayViews() {
        matchViews.forEach { ViewUtils.hide(it) }
        overlayViews.forEach {
            ViewUtils.show(it)
        }
    }

    /**
     * Returns true in every case after closing the input, so the back press is always reported as
     * handled.
     */
    override fun interceptBack(): Boolean {
        binding.syvaviaChatInputView.hideInput()
        return true
    }

    @SensorsDataInstrumented
    override fun onClick(v: View?) {
        // Only reports the click to analytics, with no other handling.
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Passing false for attachToParent leaves attaching the root to the fragment framework.
        this.binding = SyvaviaBinding.inflate(inflater, container, false)
        // Binds data observers to the view lifecycle so that they stop when the view is destroyed.
        this.binding.lifecycleOwner = viewLifecycleOwner
        setupChatInput(this.binding)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Collectors are launched before setRoomId and enterRoom are called.
        collectFlows(viewLifecycleOwner.lifecycleScope)
        binding.syvaviaStateView.collect()
        // Init EventHandlers
        SyvaviaController.companion.getInstance().dialogHelper.attachToFragment(this)
        viewModel.addSelfToUserList()

        // The room id and source are set before enterRoom, which comes later in this method.
        viewModel.setRoomId(roomId)
        viewModel.setSourceType(fromSource)
        // The singer's score: the song's score file loads into it and it grades the voice (off screen).
        audioViewModel.setScoreView(ScoreDrawView(requireContext(), null))
        viewModel.enterRoom()

        // Logs the root size once after the first layout pass
        binding.root.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Removes itself first so that the size is logged only once, on the first layout
                // pass.
                binding.root.viewTreeObserver.removeOnGlobalLayoutListener(this)

                Logger.debug("SyvaviaFragment", "width:${binding.root.width},height:${binding.root.height}")
            }

        })

        // Clearing first keeps a recreated view from holding views of an earlier binding.
        matchViews.clear()
        matchViews.add(binding.syvaviaMatchingView)
        matchViews.add(binding.syvaviaTipsBannerView)

        overlayViews.clear()
        overlayViews.add(binding.syvaviaTopView)
        overlayViews.add(binding.syvaviaBottomView)
        overlayViews.add(binding.syvaviaMsgView)
        overlayViews.add(binding.syvaviaGiftShowView)
        overlayViews.add(binding.flCountDownGrap)
        overlayViews.add(binding.rlSingLyric)
        overlayViews.add(binding.syvaviaChatInputView)
        overlayViews.add(binding.syvaviaGreatView)
        overlayViews.add(binding.syvaviaBarrageView)
        overlayViews.add(binding.syvaviaTimeView)
        overlayViews.add(binding.svgaGreatMic)
        overlayViews.add(binding.syvaviaStateView)


    }


    /**
     * Closes the input before passing the user and action type unchanged to sendChatMsg.
     */
    override fun onUserAction(user: UserInfo?, actionType: String?) {
        super.onUserAction(user, actionType)
        binding.syvaviaChatInputView.hideInput()
        viewModel.sendChatMsg(user, actionType)
    }
}
