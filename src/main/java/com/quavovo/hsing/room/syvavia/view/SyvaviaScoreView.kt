/*
 * Shows one user's score result. After XML inflation it inflates its own binding and paints a
 * gradient behind the score area. bindScore then loads the user's avatar and fills in the score
 * with its level icons. Tapping the small level icon asks the lazily created view model for the
 * share or edit countdown, chosen by a fixed threshold, and swaps the result image. bindScore must
 * not run before onFinishInflate has set the binding, or the lateinit access throws.
 */
package com.quavovo.hsing.room.syvavia.view

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelLazy
import app.databinding.ScoreResultItemBaseBinding
import com.hou.ev.R
import com.quavovo.hsing.room.syvavia.viewmodel.SyvaviaViewModel
import app.util.GiftEffects
import app.util.StringFormatter
import app.util.ViewBackgroundHelper
import helpers.fadeOut
import ext.hide
import helpers.setTapAction
import ext.show
import image.ImageOptions
import image.ImageLoader
import hh.ViewUtils
import app.coroutines.ActivityStoreSupplier
import app.coroutines.ViewModelFactorySupplier
import java.util.Locale

class SyvaviaScoreView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    private lateinit var binding: ScoreResultItemBaseBinding

    /**
     * Created lazily on first access from the given store and factory suppliers, so bindScore is
     * the first point that needs it.
     */
    private val syvaviaViewModel: SyvaviaViewModel by ViewModelLazy(
        SyvaviaViewModel::class,
        ActivityStoreSupplier.INSTANCE,
        ViewModelFactorySupplier.INSTANCE
    )

    private fun showFailure() {
        syvaviaViewModel.showCountdownEdit()
        binding.ivResult.setImageResource(R.drawable.ic_syvavia_failure)
    }

    private fun showSuccess() {
        syvaviaViewModel.showCountdownShare()
        binding.ivResult.setImageResource(R.drawable.ic_syvavia_success)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Attaching to this view makes the layout's views its children, which the binding fields
        // then refer to.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.syvavia_score_view, this, true)
        setupGradientBackground(binding)
    }

    /**
     * The user is bound first, but bindScoreLevel later hides rivUser, so the avatar is requested
     * while its view ends up hidden.
     */
    fun bindScore(userIndex: Int, score: Int) {
        bindUser(userIndex)
        bindScoreLevel(score)
    }

    private fun setupGradientBackground(binding: ScoreResultItemBaseBinding) {
        // The first and last colour stops are the same, so the gradient is symmetric from left to
        // right.
        ViewBackgroundHelper.of(this.binding.clScore)
            .gradient(
                intArrayOf(
                    ViewUtils.getColor(R.color.color_0020135E),
                    ViewUtils.getColor(R.color.color_E620135E),
                    ViewUtils.getColor(R.color.color_0020135E)
                ),
                GradientDrawable.Orientation.LEFT_RIGHT,
                0,
                0.0f,
                0,
                0
            )
    }

    private fun bindScoreLevel(score: Int) {
        ViewUtils.show(binding.ivScore)
        ViewUtils.hide(binding.ivScoreSmall)
        binding.tvScore.text = score.toString()

        // The level is lowercased for the icon lookups, but the width checks below compare the
        // original string.
        val level = StringFormatter.getScoreLevel(score)
        GiftEffects.INSTANCE.setLevelIcon(binding.ivScore, level.lowercase(Locale.getDefault()))
        GiftEffects.INSTANCE.setLevelIcon(binding.ivScoreSmall, level.lowercase(Locale.getDefault()))

        val layoutParams = binding.ivScoreSmall.layoutParams as LayoutParams
        layoutParams.height = ViewUtils.dp(18)

        // The height is always 18dp; the width is 46dp for "SSS", 32dp for "SS" and 17dp for any
        // other level.
        if (level == "SSS") {
            layoutParams.width = ViewUtils.dp(46)
        } else if (level == "SS") {
            layoutParams.width = ViewUtils.dp(32)
        } else {
            layoutParams.width = ViewUtils.dp(17)
        }

        // Anchors the small level icon next to the score text
        layoutParams.bottomToBottom = R.id.tvTitle
        // Zero is ConstraintLayout's parent id, so the icon's end is pinned to this view's end.
        layoutParams.endToEnd = 0
        layoutParams.startToEnd = R.id.tvScore
        layoutParams.topToTop = R.id.tvTitle
        layoutParams.matchConstraintMinHeight = 2
        // Setting the params again makes the new size and constraints take effect.
        binding.ivScoreSmall.layoutParams = layoutParams

        binding.ivScoreSmall.show()
        binding.ivResult.hide()
        binding.rivUser.hide()

        // A score of 3000 or more counts as a success
        binding.ivScoreSmall.setTapAction {
            // The score is captured when bound: 3000 leads to success and 2999 to failure.
            if (score >= 3_000) {
                showSuccess()
            } else {
                showFailure()
            }
        }

        binding.viewMask.fadeOut()
        binding.tvScore.fadeOut()
        binding.tvTitle.fadeOut()
    }

    private fun bindUser(userIndex: Int) {
        val user = syvaviaViewModel.findUserInList(userIndex)
        // findUserInList may give null, and then a null avatar is passed to the loader.
        ImageLoader.getInstance().display(binding.rivUser, user?.avatar, ImageOptions.DEFAULT)
        binding.rivUser.setBorder(1.0f, ViewUtils.getColor(com.hou.ev.R.color.pure_white_40))
    }
}
