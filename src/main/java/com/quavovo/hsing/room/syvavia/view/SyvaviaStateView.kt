/*
 * A ConstraintLayout that hosts the child views for each stage of a singing round and switches
 * between them. Each public show method sets visibility on the full set of children, so whichever
 * was called last decides what is on screen. The binding only exists after onFinishInflate, so
 * every other method depends on inflation having happened first. collect() ties five view model
 * flows to the child views through the private setters, while the show methods are driven from
 * outside.
 */
package com.quavovo.hsing.room.syvavia.view

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.lifecycleScope
import com.hou.ev.R
import com.quavovo.hsing.room.syvavia.bean.SyvaviaSong
import com.quavovo.hsing.room.syvavia.bean.SyvaviaUser
import com.quavovo.hsing.room.syvavia.viewmodel.SyvaviaViewModel
import app.databinding.SyvaviaStateViewBinding
import ext.dp
import ext.getColorRes
import ext.hide
import ext.myUid
import ext.show
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.coroutines.ActivityStoreSupplier
import app.coroutines.ViewModelFactorySupplier
import ext.findLifecycleOwner
import app.util.ViewBackgroundHelper
import ui.applyStyle

class SyvaviaStateView : ConstraintLayout {
    /**
     * Assigned in onFinishInflate; since it is lateinit, any setter, show method or collect called
     * before inflation throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: SyvaviaStateViewBinding

    /**
     * Created lazily on first access, which in this class happens only inside collect.
     */
    private val syvaviaViewModel: SyvaviaViewModel by ViewModelLazy(
        SyvaviaViewModel::class,
        ActivityStoreSupplier.INSTANCE,
        ViewModelFactorySupplier.INSTANCE
    )

    /**
     * Both constructors take an AttributeSet, so this view is built from layout XML rather than
     * created in code with only a Context.
     */
    constructor(context: Context, set: AttributeSet?) : this(context, set, 0)

    constructor(context: Context, set: AttributeSet?, defStyle: Int) : super(
        context, set, defStyle
    )

    override fun onFinishInflate() {
        super.onFinishInflate()
        // With attachToRoot set to true, the inflated layout becomes this view's children.
        // styleSongNum has to run after this assignment because it reads binding.tvSongNum.
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.syvavia_state_view,
            this,
            true
        )
        styleSongNum()
    }

    /**
     * The parameter is named binding and shadows the field, which is why the field is reached
     * through this.binding.
     */
    private fun setMicUser(binding: SyvaviaUser) {
        this.binding.syvaviaMicView.setUser(binding)
    }


    /**
     * The countdown value from the view model is routed into the ready view's refreshSong, not
     * into a countdown view of its own.
     */
    private fun setCountdown(binding: Int) {
        this.binding.syvaviaReadyView.refreshSong(binding)
    }


    private fun setSuccessUser(user: SyvaviaUser) {
        binding.syvaviaSuccessView.bindUser(user)
    }

    private fun setMicSong(song: SyvaviaSong) {
        binding.syvaviaMicView.setSong(song)
    }


    private fun styleSongNum() {
        // Runs once per inflation and gives the song-number label a left-to-right gradient between
        // the two color resources.
        ViewBackgroundHelper
            .forView(binding.tvSongNum)
            .gradient(
                intArrayOf(
                    getColorRes(R.color.color_FFF2FA),
                    getColorRes(R.color.color_F6FFFF)
                ), GradientDrawable.Orientation.LEFT_RIGHT,
                0, dp(28), 0, 0
            )
    }

    fun setPlayOffset(value: Long) {
        binding.syvaviaMicView.setPlayOffset(value)
    }

    fun setReadySong(song: SyvaviaSong) {
        binding.syvaviaReadyView.bindSong(song)
    }

    /**
     * Hides the other stages and starts the success view's default animation. tvYouGrap is hidden
     * unless successUserId equals the local myUid(), in which case it is passed to applyStyle with
     * dp(33) instead.
     */
    fun showResult(successUserId: Int) {
        binding.syvaviaFlowView.hide()
        binding.tvSongNum.hide()
        binding.syvaviaReadyView.hide()
        binding.syvaviaSuccessView.show()
        SyvaviaSuccessView.startAnimationDefault(binding.syvaviaSuccessView, null, 1, null)
        binding.syvaviaMicView.hide()
        binding.syvaviaScoreView.hide()
        binding.syvaviaFailureView.hide()
        if (successUserId == myUid()) {
            applyStyle(binding.tvYouGrap, dp(33))
        } else {
            binding.tvYouGrap.hide()
        }
    }

    fun showEmpty() {
        // The flow view gets showNext() here instead of being hidden, unlike in the result,
        // failure, ready, score and mic states.
        binding.syvaviaFlowView.showNext()
        binding.tvSongNum.hide()
        binding.syvaviaReadyView.hide()
        binding.syvaviaSuccessView.hide()
        binding.tvYouGrap.hide()
        binding.syvaviaMicView.hide()
        binding.syvaviaScoreView.hide()
        binding.syvaviaFailureView.hide()
    }

    fun showFailure() {
        binding.syvaviaFlowView.hide()
        binding.tvSongNum.hide()
        binding.syvaviaReadyView.hide()
        binding.syvaviaSuccessView.hide()
        binding.tvYouGrap.hide()
        binding.syvaviaMicView.hide()
        binding.syvaviaScoreView.hide()
        binding.syvaviaFailureView.show()
        // Making the failure view visible and then calling its own showFailure are two separate
        // steps, and both happen here.
        binding.syvaviaFailureView.showFailure()
    }

    fun showReady() {
        binding.syvaviaFlowView.hide()
        binding.tvSongNum.hide()
        binding.syvaviaReadyView.show()
        binding.syvaviaSuccessView.hide()
        binding.tvYouGrap.hide()
        binding.syvaviaMicView.hide()
        binding.syvaviaScoreView.hide()
        binding.syvaviaFailureView.hide()
    }

    fun showFlow() {
        // Same pattern as showEmpty, but the flow view is moved with showEnd().
        binding.syvaviaFlowView.showEnd()
        binding.tvSongNum.hide()
        binding.syvaviaReadyView.hide()
        binding.syvaviaSuccessView.hide()
        binding.tvYouGrap.hide()
        binding.syvaviaMicView.hide()
        binding.syvaviaScoreView.hide()
        binding.syvaviaFailureView.hide()
    }

    fun showFlowAndSongNum() {
        // Unlike the other states, this one hides neither the flow view nor tvSongNum. It plays
        // the flow animation and styles the label with dp(104).
        SyvaviaFlowView.playAnimationDefault(binding.syvaviaFlowView, null, 1, null)
        applyStyle(binding.tvSongNum, dp(104))
        binding.syvaviaSuccessView.hide()
        binding.syvaviaReadyView.hide()
        binding.tvYouGrap.hide()
        binding.syvaviaMicView.hide()
        binding.syvaviaScoreView.hide()
        binding.syvaviaFailureView.hide()
    }

    fun showScore(score: Int, previousScore: Int) {
        binding.syvaviaFlowView.hide()
        binding.tvSongNum.hide()
        binding.syvaviaReadyView.hide()
        binding.syvaviaSuccessView.hide()
        binding.tvYouGrap.hide()
        binding.syvaviaMicView.hide()
        binding.syvaviaScoreView.show()
        // Both the new score and the previous score go to the score view, which decides how to
        // present them.
        binding.syvaviaScoreView.bindScore(score, previousScore)
        binding.syvaviaFailureView.hide()
    }

    fun showMic(){
        binding.syvaviaFlowView.hide()
        binding.tvSongNum.hide()
        binding.syvaviaReadyView.hide()
        binding.syvaviaSuccessView.hide()
        binding.tvYouGrap.hide()
        binding.syvaviaMicView.show()
        binding.syvaviaScoreView.hide()
        binding.syvaviaFailureView.hide()
    }

    /**
     * A new singer took the mic: the state view goes back to the mic state.
     */
    fun reset() {
        showMic()
    }

    /**
     * Lets callers reach the mic view directly, bypassing the show methods.
     */
    val micView: SyvaviaMicView
        get() = binding.syvaviaMicView


    fun collect() {
        // The scope comes from the lifecycle owner found for this view, so the collectors are
        // cancelled when that lifecycle is destroyed. Calling collect again starts a second set of
        // collectors.
        collect(findLifecycleOwner().lifecycleScope)
    }

    // Subscribes the child views to the view model's state flows
    private fun collect(scope: CoroutineScope) {
        // Each flow gets its own coroutine because collect suspends. If they ran one after another
        // in a single coroutine, every flow after the first would never be collected.
        scope.launch {
            syvaviaViewModel.shareState.collect { value: Int ->
                setCountdown(value)
            }
        }
        scope.launch {
            syvaviaViewModel.nextSongState.collect {
                setReadySong(it)
            }
        }
        scope.launch {
            syvaviaViewModel.joinUserState.collect {
                setMicUser(it)
            }
        }
        scope.launch {
            syvaviaViewModel.songState.collect {
                setMicSong(it)
            }
        }
        scope.launch {
            syvaviaViewModel.userState.collect {
                setSuccessUser(it)
            }
        }
    }
}
