/*
 * Shows the outcome of a sing challenge in a centered dialog fragment, built either from a
 * ChallengerResult handed in or from a score plus challenge context whose result is fetched from
 * the server. The factory methods pack every input into the arguments Bundle. onActivityCreated
 * reads them back, builds either a two-player comparison or a single-score panel, and computes a
 * letter grade. About 50 ms later it runs bindResult, using the passed result, the cached JSON, or
 * a fresh requestResult response. bindResult fills the rank texts and picks a star animation from
 * the levels before and after; onStart then sizes the window with the same opponent test.
 */
package com.quavovo.hsing.dialog

import android.animation.ValueAnimator
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.TextAppearanceSpan
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.google.gson.Gson
import com.hou.ev.R
import com.quavovo.hsing.HSingApplication
import com.quavovo.hsing.fragment.BasicFragment
import com.quavovo.hsing.model.ChallengerLevel
import com.quavovo.hsing.model.ChallengerResult
import com.quavovo.hsing.model.HSingChallenger
import com.quavovo.hsing.ui.recorded.QuickSingViewModel
import com.quavovo.hsing.views.HSingTextXView
import app.util.ApiConfig
import app.util.GiftEffects
import app.util.JsonUtils
import app.util.StringFormatter
import app.util.UserManager
import app.util.ViewBackgroundHelper
import databinding.ChallengerResultBinding
import image.ImageLoader
import image.ImageOptions
import net.HttpClient
import hh.ViewUtils
import java.util.Locale
import java.util.Random
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.json.JSONObject

class ChallengerResultDialog : BasicFragment() {
    private lateinit var binding: ChallengerResultBinding
    /**
     * Opponent and challenge context; null when the dialog was built from a ChallengerResult or
     * when newInstance received null.
     */
    private var challenger: HSingChallenger? = null
    /**
     * The user's own score; 0 when built from a ChallengerResult. It drives the grade, the
     * win/draw/loss choice and the no-opponent title.
     */
    private var score: Int = 0
    /**
     * -1 selects the ordinary settlement paths. Any other value selects the rank-challenge branch
     * of bindResult and is also sent as mid in requestResult.
     */
    private var challengerRank: Int = -1
    private lateinit var viewModel: QuickSingViewModel
    /**
     * Filled by bindResult from the have_song field of the server data; forced to false when the
     * dialog was built from a ChallengerResult.
     */
    var haveSong: Boolean = false

    /** Publishing this work replaces the user's own work already in the rank (have_song). */
    fun willReplaceRank(): Boolean = haveSong
    /**
     * Set true only after a response passes JsonUtils.isSuccess; nothing in this class reads it.
     */
    var isResultLoaded = false
    /**
     * Hides the publish row and uses the smaller bottom margin; onActivityCreated also forces it
     * on when the score level is "e".
     */
    private var hidePublishLayout: Boolean = false
    /**
     * Lets the server request run only on the first view creation; after the first delayed bind it
     * stays false for this fragment instance.
     */
    private var needsRefresh: Boolean = true
    /**
     * Whole successful response root, kept on the fragment so a recreated view can rebind without
     * another request.
     */
    private var resultJson: JSONObject? = null
    /**
     * Optional id sent as song_challenge_id; the key is omitted from the request when null.
     */
    private var challengerId: String? = null
    /**
     * Set when the dialog was created with newInstanceFromResult; bindResult then takes levels
     * from it instead of from resultJson.
     */
    private var result: ChallengerResult? = null

    companion object {
        /**
         * Fixes score at 0, challengerRank at -1 and hides publishing, so only the passed result
         * feeds the opponent layout and bindResult.
         */
        fun newInstanceFromResult(result: ChallengerResult): ChallengerResultDialog {
            val dialog = ChallengerResultDialog()
            val args = Bundle()
            args.putSerializable("data", result)
            args.putInt("score", 0)
            args.putInt("challengerRank", -1)
            args.putBoolean("hidePublishLayout", true)
            dialog.arguments = args
            return dialog
        }

        /**
         * Null challenger or challengerId are simply not put into the Bundle, so onActivityCreated
         * reads them back as null.
         */
        fun newInstance(
            challenger: HSingChallenger?,
            challengerRank: Int,
            score: Int,
            hidePublishLayout: Boolean = false,
            challengerId: String?
        ): ChallengerResultDialog {
            val dialog = ChallengerResultDialog()
            val args = Bundle()
            if (challenger != null) {
                args.putSerializable("challenger", challenger)
            }
            args.putInt("score", score)
            args.putInt("challengerRank", challengerRank)
            args.putBoolean("hidePublishLayout", hidePublishLayout)
            if (challengerId != null) {
                args.putString("challengerId", challengerId)
            }
            dialog.arguments = args
            return dialog
        }
    }

    /**
     * Maps one frame of 0..240 to a grow-and-fade: scale goes 1 to 1.8 over 0..200 and alpha 1 to
     * 0 over 0..240. Example: at value 100 scale is 1 + 0.8*100/200 = 1.4 and alpha is 1 - 100/240
     * ≈ 0.58.
     */
    private fun applyScaleFrame(img: ImageView, valueAnimator: ValueAnimator) {
        val value = valueAnimator.animatedValue as Int
        if (value <= 200) {
            val scale = 1 + 0.8f * value / 200
            img.scaleX = scale
            img.scaleY = scale
        }
        // Alpha is still updated after scaling stops at 200, so the star keeps fading for the last
        // 40 ms.
        if (value <= 240) {
            img.alpha = 1 - 1f * value / 240
        }
    }

    /**
     * Plays the lost-star effect for 240 ms after a 500 ms delay; the linear interpolator keeps
     * the animated value proportional to time, so each value unit is one millisecond.
     */
    private fun animateStarFade(aniStar: ImageView) {
        val va = ValueAnimator.ofInt(0, 240)
        val durTs = 240
        va.duration = durTs.toLong()
        va.startDelay = 500
        va.interpolator = LinearInterpolator()
        va.addUpdateListener { animator: ValueAnimator ->
            applyScaleFrame(
                aniStar,
                animator
            )
        }
        va.start()
    }


    /**
     * Asks the server for this challenge's result with GET. On a 200 response whose JSON passes
     * isSuccess, it caches the root and calls bindResult; other responses and parse errors are
     * dropped silently, so the star and rank areas stay unfilled.
     */
    private fun requestResult() {
        val params = HashMap<String, Any?>()
        params["action"] = "SongChallenge.getResult"
        params["uid"] =  HSingApplication.getContext().uid
        params["token"] = HSingApplication.getContext().token
        // Without a rank challenge the music id of the challenger is sent. Otherwise
        // challengerRank itself is sent as mid, which requires challenger to be non-null when
        // challengerRank is -1.
        params["mid"] = if (challengerRank == -1) challenger!!.music.getMusicId() else challengerRank
        params["score"] = score
        // song_challenge is 2 for a rank challenge, 1 when the challenger carries a song (its id
        // goes in challenge_sid), and 3 when it has none.
        if (challengerRank != -1) {
            params["song_challenge"] = 2
        } else {
            if (challenger!!.song != null) {
                params["song_challenge"] = 1
                params["challenge_sid"] = challenger!!.song!!.id
            } else {
                params["song_challenge"] = 3
            }
        }
        challengerId?.let {
            params["song_challenge_id"] = it
        }

        HttpClient.request(
            ApiConfig.baseUrl,
            "SongChallenge.getResult",
            HttpClient.HttpMethod.GET,
            params,
            object : HttpClient.ApiCallback {
                override fun onResult(
                    responseCode: Int, responseBody: String?, requestId: Int, userData: Any?
                ) {
                    // Exceptions from parsing, and from bindResult itself, are caught below and
                    // leave the dialog as it was.
                    if (responseCode == 200 && responseBody != null) {
                        try {
                            val root = JSONObject(responseBody)
                            if (JsonUtils.isSuccess(root)) {
                                isResultLoaded = true
                                resultJson = root
                                bindResult()
                            }
                        } catch (_: Exception) {
                        }
                    }
                }
            },
            0,
            null
        )
    }



    private fun bindResult() {
        // With a passed result no JSON is read: rank becomes -1, top 0 and haveSong false, so both
        // rank > 0 blocks at the end are skipped and rankMe is hidden.
        val root = if (result != null) null else JsonUtils.getData(resultJson)
        val rank = if (result != null) -1 else root!!.optInt("rank", -1)
        val top = if (result != null) 0 else root!!.optInt("top", 0)
        haveSong = if (result != null) false else root!!.optBoolean("have_song", false)
        // Rank challenge: win when the returned rank is within top. Example: rank 3 with top 5
        // plays the win asset; rank 8 with top 5 plays the fail asset and greys the texts.
        if (challengerRank != -1) {
            //挑战
            ViewUtils.visible(binding.resultAni)
            binding.resultAni.setLoops(1)
            if (rank <= top) {
                binding.resultAni.playAsset("svga/challenger_win.svga")
                binding.noOpponentRankTitle.text = ViewUtils.getString(R.string.challenger_rank_succ)
                binding.noOpponentRankTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
                binding.noOpponentRankTitle.setTextWight(HSingTextXView.FontWeight.SEMIBOLD)
                binding.noOpponentRank.text = String.format(
                    Locale.US,
                    ViewUtils.getString(R.string.challenger_rank_succ_hint_d), rank
                )
                binding.noOpponentRank.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)
                binding.noOpponentRank.setTextWight(HSingTextXView.FontWeight.REGULAR)
            } else {
                binding.resultAni.playAsset("svga/challenger_fail.svga")
                binding.resultTitle.setBackgroundResource(R.drawable.bg_challenger_result_title_fail)
                binding.noOpponentRankTitle.text = ViewUtils.getString(R.string.challenger_rank_faile)
                binding.noOpponentRankTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
                binding.noOpponentRankTitle.setTextWight(HSingTextXView.FontWeight.SEMIBOLD)
                binding.noOpponentRankTitle.setTextColor(Color.parseColor("#8B8B8B"))
                binding.noOpponentRank.text = ViewUtils.getString(R.string.challenger_rank_faile_hint)
                binding.noOpponentRank.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)
                binding.noOpponentRank.setTextWight(HSingTextXView.FontWeight.REGULAR)
                binding.noOpponentRank.setTextColor(Color.parseColor("#8B8B8B"))
            }
            // After the result animation is shown, the close button is re-anchored to its top with
            // a 34.5 dp margin.
            val layoutParams = binding.close.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.topToTop = binding.resultAni.id
            layoutParams.topMargin = ViewUtils.dp2px(34.5)
            binding.close.requestLayout()
        } else if (challenger?.user != null || result != null) {
            //普通结算
            ViewUtils.visible(binding.title)
            ViewUtils.visible(binding.starLayout)
            if (!hidePublishLayout) {
                ViewUtils.visible(binding.publishLayout)
            }
            // Levels come from the passed result or are parsed with Gson from the JSON strings
            // level_info_before and level_info_after.
            val levelBefore: ChallengerLevel =
                if (result != null) result!!.level_info_before else Gson().fromJson(
                    root!!.optString("level_info_before"), ChallengerLevel::class.java
                )
            val levelAfter: ChallengerLevel =
                if (result != null) result!!.level_info_after else Gson().fromJson(
                    root!!.optString("level_info_after"), ChallengerLevel::class.java
                )
            binding.title.text = StringFormatter.format("LV%d %s", levelAfter.lv, levelAfter.lv_title)

            // At the top level, one star is shown with the star count in starNum instead of three
            // slots. Both start transparent and animateStarsLevelUp reveals them.
            if (levelAfter.is_top_lv == 1) {
                //满级直接升、动画不让看到星星位置变化

                binding.star1.alpha = 0f
                binding.star1.setBackgroundResource(R.drawable.ic_challenger_star)
                ViewUtils.gone(binding.star2)
                ViewUtils.gone(binding.star3)
                ViewUtils.visible(binding.starNum)
                binding.starNum.alpha = 0f
                binding.starNum.text = levelAfter.lv_stars.toString()
                animateStarsLevelUp()
            } else if (levelBefore.lv == levelAfter.lv) {
                //等级未变、验证升级星数
                val lvStarsBefore = levelBefore.lv_stars
                val lvStarsAfter = levelAfter.lv_stars
                // Stars gained within the same level: slots show the old count, and aniStar is
                // placed over the newly earned slot and flies in. Example: 1 → 2 lights star1,
                // greys star2 and star3, and centers aniStar on star2.
                if (lvStarsBefore < lvStarsAfter) {
                    binding.star1.setBackgroundResource(
                        if (levelBefore.lv_stars >= 1) R.drawable.ic_challenger_star else R.drawable.ic_challenger_star_gary
                    )
                    binding.star2.setBackgroundResource(
                        if (levelBefore.lv_stars >= 2) R.drawable.ic_challenger_star else R.drawable.ic_challenger_star_gary
                    )
                    binding.star3.setBackgroundResource(
                        if (levelBefore.lv_stars >= 3) R.drawable.ic_challenger_star else R.drawable.ic_challenger_star_gary
                    )

                    ViewUtils.visible(binding.aniStar)
                    val layoutParams = binding.aniStar.layoutParams as ConstraintLayout.LayoutParams
                    // aniStar is centered on the slot by tying its start and end to that star; for
                    // any other count its constraints keep their current values.
                    if (levelAfter.lv_stars == 3) {
                        layoutParams.startToStart = binding.star3.id
                        layoutParams.endToEnd = binding.star3.id
                    } else if (levelAfter.lv_stars == 2) {
                        layoutParams.startToStart = binding.star2.id
                        layoutParams.endToEnd = binding.star2.id
                    } else if (levelAfter.lv_stars == 1) {
                        layoutParams.startToStart = binding.star1.id
                        layoutParams.endToEnd = binding.star1.id
                    }
                    binding.aniStar.layoutParams = layoutParams
                    animateAniStarIn(binding.aniStar)
                } else if (lvStarsBefore > lvStarsAfter) {
                    binding.star1.setBackgroundResource(
                        if (levelAfter.lv_stars >= 1) R.drawable.ic_challenger_star else R.drawable.ic_challenger_star_gary
                    )
                    binding.star2.setBackgroundResource(
                        if (levelAfter.lv_stars >= 2)  R.drawable.ic_challenger_star else R.drawable.ic_challenger_star_gary
                    )
                    binding.star3.setBackgroundResource(
                        if (levelAfter.lv_stars >= 3)  R.drawable.ic_challenger_star else R.drawable.ic_challenger_star_gary
                    )

                    ViewUtils.visible(binding.aniStar)
                    val layoutParams = binding.aniStar.layoutParams as ConstraintLayout.LayoutParams
                    if (levelBefore.lv_stars == 3) {
                        layoutParams.startToStart = binding.star3.id
                        layoutParams.endToEnd = binding.star3.id
                    } else if (levelBefore.lv_stars == 2) {
                        layoutParams.startToStart = binding.star2.id
                        layoutParams.endToEnd = binding.star2.id
                    } else if (levelBefore.lv_stars == 1) {
                        layoutParams.startToStart = binding.star1.id
                        layoutParams.endToEnd = binding.star1.id
                    }
                    binding.aniStar.layoutParams = layoutParams
                    animateStarFade(binding.aniStar)
                } else {
                    // Same level and same star count: the unchanged count is drawn and simply
                    // faded in.
                    binding.star1.setBackgroundResource(
                        if (levelBefore.lv_stars >= 1) R.drawable.ic_challenger_star else R.drawable.ic_challenger_star_gary
                    )
                    binding.star2.setBackgroundResource(
                        if (levelBefore.lv_stars >= 2)  R.drawable.ic_challenger_star else R.drawable.ic_challenger_star_gary
                    )
                    binding.star3.setBackgroundResource(
                        if (levelBefore.lv_stars >= 3)  R.drawable.ic_challenger_star else R.drawable.ic_challenger_star_gary
                    )
                    fadeInStars()
                }
            } else {
                // Level changed without reaching the top: the new count is drawn with no per-star
                // effect, only the fade-in.
                binding.star1.setBackgroundResource(
                    if (levelAfter.lv_stars >= 1) R.drawable.ic_challenger_star else R.drawable.ic_challenger_star_gary
                )
                binding.star2.setBackgroundResource(
                    if (levelAfter.lv_stars >= 2)  R.drawable.ic_challenger_star else R.drawable.ic_challenger_star_gary
                )
                binding.star3.setBackgroundResource(
                    if (levelAfter.lv_stars >= 3)  R.drawable.ic_challenger_star else R.drawable.ic_challenger_star_gary
                )
                fadeInStars()
            }
        }

        // Any positive rank replaces the no-rank text with the rank title and line. Only the
        // ordinary path rewrites them here; a rank challenge keeps the texts set above.
        if (rank > 0) {
            ViewUtils.gone(binding.noOpponentNoRank)
            ViewUtils.visible(binding.noOpponentRankTitle)
            ViewUtils.visible(binding.noOpponentRank)
            if (challengerRank == -1) {
                //普通验证
                val keyword = "%d"
                val srcText = ViewUtils.getString(R.string.challenger_result_rank_d)
                // The digits start where %d sits in the raw template, provided nothing before %d
                // changes length when formatted. Example: with %d at index 5 and rank 12,
                // characters 5 to 7 get the span.
                val index = srcText.indexOf(keyword)
                val formatString = String.format(
                    Locale.US,
                    ViewUtils.getString(R.string.challenger_result_rank_d),
                    rank
                )
                val spannableString = SpannableStringBuilder(formatString)
                // TextAppearanceSpan takes its size in pixels, hence the dp conversion; the span
                // enlarges, bolds and recolors just the rank digits.
                val keySize = ViewUtils.dp2px(17)
                val csl = ColorStateList.valueOf(Color.parseColor("#FFE250"))
                val textStyle = TextAppearanceSpan(
                    null, Typeface.BOLD, keySize, csl, null
                )
                spannableString.setSpan(
                    textStyle,
                    index,
                    index + rank.toString().length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                binding.noOpponentRank.text = spannableString
                binding.noOpponentRankTitle.text = ViewUtils.getString(R.string.challenger_result_title)
            }
        }

        if (rank > 0) {
            //普通排名
            ViewUtils.visible(binding.rankMe)
            // rankMe appears only for a positive rank; a failed request or a passed result leaves
            // it hidden.
            binding.rankMe.text = String.format(
                Locale.US,
                ViewUtils.getString(R.string.rank_d),
                rank
            )
        } else {
            ViewUtils.gone(binding.rankMe)
        }
    }

    /**
     * Fades the three stars and the title from 0 to 1 over 200 ms after a 500 ms delay. The alphas
     * are zeroed right after start so they stay hidden during the delay, before the first update
     * runs.
     */
    private fun fadeInStars() {
        val va = ValueAnimator.ofInt(0, 200)
        val durTs = 200
        va.duration = durTs.toLong()
        va.startDelay = 500
        va.interpolator = LinearInterpolator()
        va.addUpdateListener { animator: ValueAnimator ->
            updateStarAlpha(
                animator
            )
        }
        va.start()
        binding.star1.alpha = 0f
        binding.star2.alpha = 0f
        binding.star3.alpha = 0f
        binding.title.alpha = 0f
    }

    /**
     * Computes star1's alpha from the value and copies it to the other two stars and the title, so
     * all four change together. Example: value 50 gives 0.25.
     */
    private fun updateStarAlpha(animator: ValueAnimator) {
        val value = animator.animatedValue as Int
        binding.star1.alpha = 1f * value / 200
        binding.star2.alpha = binding.star1.alpha
        binding.star3.alpha = binding.star1.alpha
        binding.title.alpha = binding.star1.alpha
    }

    /**
     * Runs the top-level reveal over 680 ms after a 500 ms delay. The views it drives were made
     * transparent in bindResult, so they stay hidden until it starts.
     */
    private fun animateStarsLevelUp() {
        val va = ValueAnimator.ofInt(0, 680)
        val durTs = 680
        va.duration = durTs.toLong()
        va.startDelay = 500
        va.interpolator = LinearInterpolator()
        va.addUpdateListener { animator: ValueAnimator ->
            updateStarsGrow(
                animator
            )
        }
        va.start()
    }

    /**
     * Phases on a 0..680 timeline: 0–200 fades in the title; 200–400 fades in star1 while it
     * shrinks from 2 to 1 by 440; 280–440 shrinks starNum from 2 to 1 and fades it in by 400;
     * 440–560 grows both to 1.4; 560–680 returns them to 1.
     */
    private fun updateStarsGrow(animator: ValueAnimator) {
        val value = animator.animatedValue as Int
        if (value <= 200) {
            binding.title.alpha = 1f * value / 200
        } else {
            if (value <= 400) {
                binding.star1.alpha = 1f * (value - 200) / 200
            }
            if (value <= 440) {
                // The 240 divisor makes the scale reach exactly 1 at value 440: 2 - (440-200)/240
                // = 1.
                binding.star1.scaleX = 2f - 1f * (value - 200) / 240
                binding.star1.scaleY = binding.star1.scaleX
                if (value >= 280) {
                    // The 160 divisor makes starNum land on 1 at 440 as well, so both views enter
                    // the pop phase at the same size.
                    binding.starNum.scaleX = 2f - 1f * (value - 280) / 160
                    binding.starNum.scaleY = binding.starNum.scaleX

                    if (value <= 400) {
                        binding.starNum.alpha = 1f * (value - 280) / 120
                    }
                }
            } else if (value <= 560) {
                val scale = 1 + 0.4f * (value - 440) / 120
                binding.star1.scaleX = scale
                binding.star1.scaleY = binding.star1.scaleX
                binding.starNum.scaleX = binding.star1.scaleX
                binding.starNum.scaleY = binding.star1.scaleX
            } else {
                // The bounce ends at 1.4 - 0.4*120/120 = 1.0 when the value reaches 680.
                val scale = 1.4f - 0.4f * (value - 560) / 120
                binding.star1.scaleX = scale
                binding.star1.scaleY = binding.star1.scaleX
                binding.starNum.scaleX = binding.star1.scaleX
                binding.starNum.scaleY = binding.star1.scaleX
            }
        }
    }

    /**
     * Plays the earned-star entrance over 480 ms after a 500 ms delay. The alpha is set to 0 after
     * start, so the star stays invisible until frames arrive.
     */
    private fun animateAniStarIn(aniStar: ImageView) {
        val va = ValueAnimator.ofInt(0, 480)
        val durTs = 480
        va.duration = durTs.toLong()
        va.startDelay = 500
        va.interpolator = LinearInterpolator()
        va.addUpdateListener { animator: ValueAnimator ->
            applyRotateFrame(
                aniStar,
                animator
            )
        }
        va.start()
        aniStar.alpha = 0f
    }

    /**
     * Scale goes from 2 down to 1 by 200, up to 1.4 by 360, and back to 1 by 480. During the first
     * 240 the image also spins and fades in; after that the rotation is held at 0 and the alpha at
     * 1.
     */
    private fun applyRotateFrame(img: ImageView, valueAnimator: ValueAnimator) {
        val value = valueAnimator.animatedValue as Int
        if (value <= 200) {
            val scale = 1 + 1f * (200 - value) / 200
            img.scaleX = scale
            img.scaleY = scale
        } else if (value <= 360) {
            val scale = 1 + 0.4f * (value - 200) / 160
            img.scaleX = scale
            img.scaleY = scale
        } else {
            val scale = 1.4f - 0.4f * (value - 360) / 120
            img.scaleX = scale
            img.scaleY = scale
        }
        if (value <= 240) {
            // The arithmetic before % is integer division, giving two full turns in 240. Example:
            // value 60 gives 720*60/240 = 180 degrees, and value 120 gives 360 % 360 = 0.
            img.rotation = 360 * 2 * value / 240 % 360f
            img.alpha = 1f * value / 240
        } else {
            img.rotation = 0f
            img.alpha = 1f
        }
    }

    /**
     * binding already exists from onCreateView. The view model is scoped to the activity, so the
     * publish event reaches whatever observes it there.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val vmp: ViewModelProvider = ViewModelProvider(requireActivity())
        viewModel = vmp.get(QuickSingViewModel::class.java)
        ViewBackgroundHelper.of(binding.bg).solid(Color.parseColor("#31254D"), ViewUtils.dp2pxF(12))
        // Keys missing from the Bundle give null here, which makes the opponent and settlement
        // branches depend on which factory created the dialog.
        result = requireArguments().getSerializable("data") as? ChallengerResult
        challenger = requireArguments().getSerializable("challenger") as? HSingChallenger
        challengerId = requireArguments().getString("challengerId")
        score = requireArguments().getInt("score")
        challengerRank = requireArguments().getInt("challengerRank")
        hidePublishLayout = requireArguments().getBoolean("hidePublishLayout")
        // A score level of "e", ignoring case, hides the publish row whatever the caller asked
        // for.
        if ("e".equals(StringFormatter.getScoreLevel(score), ignoreCase = true)) {
            hidePublishLayout = true
        }
        binding.portraitMe.setBorder(1.0f, ViewUtils.getColor(R.color.pure_white))
        binding.portraitOther.setBorder(1.0f, ViewUtils.getColor(R.color.pure_white))
        // Every optional section starts gone; the branches below and bindResult make visible only
        // what applies.
        ViewUtils.gone(binding.resultAni)
        ViewUtils.gone(binding.title)
        ViewUtils.gone(binding.starLayout)
        ViewUtils.gone(binding.publishLayout)

        val me = UserManager.getInstance().getUserInfo()
        // Same test that onStart uses to choose the 306 dp width; otherwise the narrower
        // single-score panel is built.
        if ((challengerRank == -1 && challenger?.user != null) || result != null) {
            // Result against an opponent: show both players side by side
            ViewBackgroundHelper.of(binding.rankOther).gradient(
                intArrayOf(
                    Color.parseColor("#FEE977"), Color.parseColor("#FACD33")
                ),
                GradientDrawable.Orientation.TOP_BOTTOM,
                0, ViewUtils.dp2pxF(7), ViewUtils.dp2px(0.33), ViewUtils.getColor(R.color.pure_white)
            )
            ViewBackgroundHelper.of(binding.rankMe).gradient(
                intArrayOf(
                    Color.parseColor("#FEE977"), Color.parseColor("#FACD33")
                ),
                GradientDrawable.Orientation.TOP_BOTTOM,
                0, ViewUtils.dp2pxF(7), ViewUtils.dp2px(0.33), ViewUtils.getColor(R.color.pure_white)
            )
            ViewBackgroundHelper.of(binding.portraitMeFail).solid(ViewUtils.getColor(R.color.black_60), ViewUtils.dp2pxF(29))
            ViewBackgroundHelper.of(binding.portraitOtherFail).solid(ViewUtils.getColor(R.color.black_60), ViewUtils.dp2pxF(29))
            ViewBackgroundHelper.of(binding.publishLayout).solid(ViewUtils.getColor(R.color.pure_white_8), 0.0f)
                .corners(0.0f, 0.0f, ViewUtils.dp2pxF(12), ViewUtils.dp2pxF(12))
            ViewBackgroundHelper.of(binding.titleLayoutMe).gradient(
                intArrayOf(
                    ViewUtils.getColor(R.color.pure_white_10),
                    ViewUtils.getColor(R.color.pure_white_50),
                    ViewUtils.getColor(R.color.pure_white_10)
                ), GradientDrawable.Orientation.LEFT_RIGHT, 0, 0f, 0, 0
            )
            ViewBackgroundHelper.of(binding.titleLayoutOther).gradient(
                intArrayOf(
                    ViewUtils.getColor(R.color.pure_white_10),
                    ViewUtils.getColor(R.color.pure_white_50),
                    ViewUtils.getColor(R.color.pure_white_10)
                ), GradientDrawable.Orientation.LEFT_RIGHT, 0, 0f, 0, 0
            )
            ViewUtils.gone(binding.noOpponentLayout)
            ViewUtils.visible(binding.opponentLayout)
            ViewUtils.visible(binding.shadow)
            ViewUtils.visible(binding.resultAni)
            // The close button moves to the top-end of the card, and the card is pushed 83.5 dp
            // down from its top anchor.
            var lp = binding.close.layoutParams as ConstraintLayout.LayoutParams
            lp.endToEnd = binding.bg.id
            lp.topToTop = binding.bg.id
            lp = binding.bg.layoutParams as ConstraintLayout.LayoutParams
            lp.topMargin = ViewUtils.dp2px(83.5)
            ImageLoader.getInstance().displayImage(binding.portraitMe, me.smallHeadImg, ImageOptions.AVATAR)
            binding.nickMe.text = me.nick
            binding.scoreMe.text = String.format(
                Locale.US,
                ViewUtils.getString(R.string.score_d),
                score
            )
            // Each opponent value comes from the challenger when one exists and from the result's
            // rival_info otherwise. The challenger path needs user, level_info and song to be
            // non-null.
            val myLv = if (challenger != null) challenger!!.my_level_info else result!!.level_info_before
            val ou =  if (challenger != null) challenger!!.user!! else result!!.rival_info.user_info
            val oul = if (challenger != null) challenger!!.level_info!! else result!!.rival_info.level_info
            val rank = if (challenger != null) challenger!!.rank else result!!.rival_info.rank_info.rank
            val otherScore = if (challenger != null) challenger!!.song!!.mScore else result!!.rival_info.rank_info.score
            binding.levelTitleMe.text = myLv.lv_title
            ImageLoader.getInstance().load(binding.levelIconMe, myLv.lv_icon)
            ImageLoader.getInstance().displayImage(
                binding.portraitOther, ou.smallHeadImg, ImageOptions.AVATAR
            )
            binding.nickOther.text = ou.nick
            binding.levelTitleOther.text = oul.lv_title
            ImageLoader.getInstance().load(binding.levelIconOther, oul.lv_icon)
            binding.scoreOther.text = String.format(
                Locale.US,
                ViewUtils.getString(R.string.score_d), otherScore
            )

            // The opponent's rank may be null or non-positive, and then its badge is hidden.
            if (rank != null && rank > 0) {
                ViewUtils.visible(binding.rankOther)
                binding.rankOther.text = String.format(
                    Locale.US, ViewUtils.getString(R.string.rank_d), rank
                )
            } else {
                ViewUtils.gone(binding.rankOther)
            }
            // A higher score marks the user as winner: the user's blocks and score get the win
            // styling, and the score pill grows to 29 dp with a 7 dp bottom margin.
            if (score > otherScore) {
                binding.blockMe.setBackgroundResource(R.drawable.bg_challenger_block_win_me)
                binding.blockOther.setBackgroundResource(R.drawable.bg_challenger_block_fail_other)
                var lp = binding.scoreMe.layoutParams as ConstraintLayout.LayoutParams
                lp.height = ViewUtils.dp2px(29)
                lp.bottomMargin = ViewUtils.dp2px(7)
                binding.scoreMe.setBackgroundResource(R.drawable.bg_challenger_score_me2)
                binding.scoreOther.setBackgroundResource(R.drawable.bg_challenger_score_fail)
                binding.ani.playAsset("svga/challenger_star.svga")
                binding.resultAni.setLoops(1)
                binding.resultAni.playAsset("svga/challenger_win.svga")
                binding.scoreMe.setTextColor(ViewUtils.getColor(R.color.pure_white))
                binding.scoreOther.setTextColor(Color.parseColor("#E0E0E0"))
                ViewUtils.visible(binding.portraitOtherFail)
                binding.publishHint.text = ViewUtils.getString(R.string.publish_can_uplevel)
                binding.levelTitleMe.setTextColor(Color.parseColor("#E68300"))
                binding.levelTitleOther.setTextColor(Color.parseColor("#6E6E6E"))
            } else if (score < otherScore) {
                // Loss mirrors the win case: the opponent's score pill is enlarged and the user's
                // portrait gets the fail overlay.
                binding.blockMe.setBackgroundResource(R.drawable.bg_challenger_block_fail_me)
                binding.blockOther.setBackgroundResource(R.drawable.bg_challenger_block_win_other)
                var lp = binding.scoreOther.layoutParams as ConstraintLayout.LayoutParams
                lp.height = ViewUtils.dp2px(29)
                lp.bottomMargin = ViewUtils.dp2px(7)
                binding.scoreMe.setBackgroundResource(R.drawable.bg_challenger_score_fail)
                binding.scoreOther.setBackgroundResource(R.drawable.bg_challenger_score_other2)
                binding.ani.playAsset("svga/challenger_leaf.svga")
                binding.resultAni.setLoops(1)
                binding.resultAni.playAsset("svga/challenger_fail.svga")
                binding.scoreMe.setTextColor(Color.parseColor("#E0E0E0"))
                binding.scoreOther.setTextColor(Color.parseColor("#65C8F4"))
                ViewUtils.visible(binding.portraitMeFail)
                binding.publishHint.text = ViewUtils.getString(R.string.publish_can_in_rank)
                binding.levelTitleMe.setTextColor(Color.parseColor("#6E6E6E"))
                binding.levelTitleOther.setTextColor(Color.parseColor("#0047C2"))
            } else {
                // An equal score uses draw styling, hides the side animation, and sets the publish
                // hint to the draw message.
                binding.blockMe.setBackgroundResource(R.drawable.bg_challenger_block_draw_me)
                binding.blockOther.setBackgroundResource(R.drawable.bg_challenger_block_draw_other)
                binding.scoreMe.setBackgroundResource(R.drawable.bg_challenger_score_me2)
                binding.scoreOther.setBackgroundResource(R.drawable.bg_challenger_score_other2)
                ViewUtils.gone(binding.ani)
                binding.resultAni.setLoops(1)
                binding.resultAni.playAsset("svga/challenger_draw.svga")
                binding.scoreMe.setTextColor(ViewUtils.getColor(R.color.pure_white))
                binding.scoreOther.setTextColor(Color.parseColor("#65C8F4"))
                binding.publishHint.text = ViewUtils.getString(R.string.draw_not_downlevel)
                binding.levelTitleMe.setTextColor(Color.parseColor("#E68300"))
                binding.levelTitleOther.setTextColor(Color.parseColor("#0047C2"))
            }
            // The bottom area sits 48 dp below its anchor without the publish row and 59 dp below
            // with it.
            if (hidePublishLayout) {
                val layoutParams = binding.bottomLayout.layoutParams as ConstraintLayout.LayoutParams
                layoutParams.topMargin = ViewUtils.dp2px(48)
            } else {
                val layoutParams = binding.bottomLayout.layoutParams as ConstraintLayout.LayoutParams
                layoutParams.topMargin = ViewUtils.dp2px(59)
            }

            // OR-ing the flag keeps the paint's existing flags while adding the underline.
            binding.publish.paint.flags = binding.publish.paint.flags or Paint.UNDERLINE_TEXT_FLAG
            binding.publish.setOnClickListener { v -> this.onConfirmClick(v) }
        } else {
            // No opponent: only the user's score is shown, with the card anchored to the
            // no-opponent layout.
            ViewUtils.visible(binding.noOpponentLayout)
            ViewUtils.gone(binding.opponentLayout)
            ViewUtils.gone(binding.shadow)
            val layoutParams = binding.bg.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.topToTop = binding.noOpponentLayout.id
            val keyword = "%d"
            val srcText = ViewUtils.getString(R.string.challenger_result_title_d)
            // Same span technique as the rank line: the score digits at the %d position are styled
            // bold at 20 dp.
            val index = srcText.indexOf(keyword)
            val formatString = String.format(
                Locale.US,
                ViewUtils.getString(R.string.challenger_result_title_d),
                score
            )
            val spannableString = SpannableStringBuilder(formatString)
            val keySize = ViewUtils.dp2px(20)
            val csl = ColorStateList.valueOf(Color.parseColor("#FFB505"))
            val textStyle = TextAppearanceSpan(
                null, Typeface.BOLD, keySize, csl, null
            )
            spannableString.setSpan(textStyle, index, index + score.toString().length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            binding.noOpponentScoreTitle.text = spannableString
            val layoutParams2 = binding.bottomLayout.layoutParams as ConstraintLayout.LayoutParams
            layoutParams2.topMargin = ViewUtils.dp2px(48)
        }

        // Rotates the light a full turn around its center every 5 s; a repeat count of -1 equals
        // Animation.INFINITE, so it spins until the view goes away.
        val rotateAnimation: Animation = RotateAnimation(
            0f, 360f, Animation.RELATIVE_TO_SELF,
            0.5f, Animation.RELATIVE_TO_SELF, 0.5f
        )

        rotateAnimation.duration = 5000
        rotateAnimation.repeatCount = -1
        val interpolator = LinearInterpolator()
        rotateAnimation.interpolator = interpolator

        binding.rotateLight.startAnimation(rotateAnimation)
        val random = Random()
        var level = "E"
        var desc: String
        var allune: String
        // Thresholds are checked from the highest down, so the first match wins. Example: 7500
        // fails 9000 and 8000, matches 7000, and gives S.
        if (score >= 9000) {
            desc = HSingApplication.getStringById(R.string.msg_sss)
            // nextInt(n) returns 0..n-1, so the percentage is random within a fixed band per
            // grade. Example: SSS gives 95–98% and S gives 80–89%.
            allune = (95 + random.nextInt(4)).toString() + "%"
            level = "SSS"
        } else if (score >= 8000) {
            desc = HSingApplication.getStringById(R.string.msg_ss)
            allune = (90 + random.nextInt(6)).toString() + "%"
            level = "SS"
        } else if (score >= 7000) {
            desc = HSingApplication.getStringById(R.string.msg_s)
            allune = (80 + random.nextInt(10)).toString() + "%"
            level = "S"
        } else if (score >= 3000) {
            desc = HSingApplication.getStringById(R.string.msg_a)
            allune = (75 + random.nextInt(10)).toString() + "%"
            level = "A"
        } else if (score >= 2000) {
            desc = HSingApplication.getStringById(R.string.msg_b)
            allune = (70 + random.nextInt(10)).toString() + "%"
            level = "B"
        } else if (score >= 1000) {
            desc = HSingApplication.getStringById(R.string.msg_c)
            allune = (60 + random.nextInt(15)).toString() + "%"
            level = "C"
        } else if (score >= 500) {
            desc = HSingApplication.getStringById(R.string.msg_d)
            allune = (30 + random.nextInt(20)).toString() + "%"
            level = "D"
        } else {
            desc = HSingApplication.getStringById(R.string.msg_e)
            allune = (5 + random.nextInt(10)).toString() + "%"
            level = "E"
        }
        // The icon helper receives the grade in lowercase, for example "sss" or "e".
        level = level.lowercase(Locale.getDefault())
        GiftEffects.INSTANCE.setLevelIcon(binding.gradeIcon, level)
        binding.gradeDesc.text = desc
        val message = String.format(
            Locale.US, HSingApplication.getStringById(R.string.defeat_s), allune
        )
        binding.defeatText.text = message
        binding.close.setOnClickListener { v -> onCloseClick(v) }
        // The 50 ms delay lets the layout settle before binding, and tying the job to the view
        // lifecycle cancels it if the view is destroyed first.
        viewLifecycleOwner.lifecycleScope.launch {
            delay(50)
            // Order of preference: a passed result, then JSON cached from an earlier view, then a
            // network request on the first creation only.
            if (result == null) {
                if (resultJson != null) {
                    bindResult()
                } else if (needsRefresh) {
                    requestResult()
                }
            } else {
                bindResult()
            }
            needsRefresh = false
        }
    }

    /**
     * Posts 1 to the shared publish event and then closes; state-loss dismissal avoids an
     * exception if the state was already saved.
     */
    private fun onConfirmClick(v: View?) {
        viewModel.getPublishEvent().postValue(1)
        dismissAllowingStateLoss()
    }

    /**
     * State-loss dismissal lets the close button work even after the host state was saved.
     */
    private fun onCloseClick(v: View?) {
        dismissAllowingStateLoss()
    }

    public override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding is created here and kept in the lateinit field, which must be set before
        // onActivityCreated uses it.
        binding = DataBindingUtil.inflate(
            layoutInflater, R.layout.dialog_challenger_result, container, false
        )
        return binding.root
    }

    /**
     * Runs after onActivityCreated has read the arguments, so the same fields that chose the
     * layout now choose the width.
     */
    override fun onStart() {
        super.onStart()
        var width = 0
        // 306 dp for the opponent layout; 288 dp only when there is no opponent and no passed
        // result.
        if (challengerRank == -1 && challenger?.user != null) {
            width = 306
        } else if (result == null) {
            width = 288
        } else {
            width = 306
        }
        val dialog = dialog
        if (dialog != null) {
            val window = dialog.window
            if (window != null) {
                window.setLayout(ViewUtils.dp2px(width), ViewGroup.LayoutParams.WRAP_CONTENT)
                // The transparent window background leaves only the card's own rounded background
                // visible, and the window is centered and dimmed behind.
                window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                val params = dialog.window!!.attributes
                if (params != null) {
                    params.gravity = Gravity.CENTER
                }
                if (params != null) {
                    params.dimAmount = 0.7f
                }
                dialog.window!!.attributes = params
            }
        }
    }
}
